/*
 * Closes the guide by removing the mask view passed in and the guide view currently stored on the
 * task's manager.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 关闭引导：移除遮罩与引导
 */
public class GuideCloseClickListener implements View.OnClickListener {
    public final InitFloatViewTask task;
    public final View maskView;

    public GuideCloseClickListener(InitFloatViewTask task, View maskView) {
        this.task = task;
        this.maskView = maskView;
    }

    @Override
    public void onClick(View v) {
        FloatViewUtils.removeView(maskView);
        // The guide view is read at click time, so if it was replaced after construction, the
        // current one is removed.
        FloatViewUtils.removeView(MiFloatManager.getGuideView(task.manager));
    }
}
