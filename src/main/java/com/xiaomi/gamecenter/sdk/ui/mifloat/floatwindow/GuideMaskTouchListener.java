/*
 * Consumes every action of a gesture, from down to up, so no part of a touch that starts on the
 * mask is passed to the views beneath.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * 引导遮罩吞掉触摸，引导显示时游戏收不到点击
 */
public class GuideMaskTouchListener implements View.OnTouchListener {
    public final InitFloatViewTask task;

    public GuideMaskTouchListener(InitFloatViewTask task) {
        this.task = task;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
