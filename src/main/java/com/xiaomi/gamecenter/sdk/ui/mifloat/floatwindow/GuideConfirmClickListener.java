package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 确认引导：移除遮罩与引导
 */
public class GuideConfirmClickListener implements View.OnClickListener {
    public final InitFloatViewTask task;
    public final View maskView;
    public final CheckBox checkBox;

    public GuideConfirmClickListener(InitFloatViewTask task, View maskView, CheckBox checkBox) {
        this.task = task;
        this.maskView = maskView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        FloatViewUtils.removeView(maskView);
        FloatViewUtils.removeView(MiFloatManager.getGuideView(task.manager));
    }
}
