/*
 * Declares only the listener that a keyboard watcher calls with the keyboard's new height and with
 * its visibility value.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * 软键盘高度与显隐变化的回调
 */
public class AndroidBug54971Workaround {

    public interface KeyboardChangeListener {
        void onKeyboardHeightChanged(int height);

        void onKeyboardVisibilityChanged(int visibility);
    }
}
