/*
 * Detaches a view from its parent when that parent is a ViewGroup. A null view, or a view with no
 * such parent, is left as it is, and detachFromParent behaves the same way.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把浮窗相关的 View 从父布局移除
 */
public class FloatViewUtils {

    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        removeView(view);
    }
}
