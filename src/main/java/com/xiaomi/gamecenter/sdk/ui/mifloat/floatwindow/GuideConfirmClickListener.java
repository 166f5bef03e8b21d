/*
 * Listener for the confirm button that keeps the close behavior unchanged and only stores the
 * CheckBox it is given.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

/**
 * 确认引导：与关闭一样移除遮罩与引导
 */
public class GuideConfirmClickListener extends GuideCloseClickListener {
    public final CheckBox checkBox;

    public GuideConfirmClickListener(InitFloatViewTask task, View maskView, CheckBox checkBox) {
        super(task, maskView);
        this.checkBox = checkBox;
    }
}
