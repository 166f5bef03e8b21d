/*
 * Six float-window state actions, none returning a result; savePosition takes the x and y to keep.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * 浮窗状态变化：显示、保存位置、展开隐藏的一侧、点击切换、切换账号、延时隐藏
 */
public interface FloatStateListener {
    void show();

    void savePosition(int x, int y);

    void expandHiddenSide();

    void toggle();

    void switchState();

    void scheduleHide();
}
