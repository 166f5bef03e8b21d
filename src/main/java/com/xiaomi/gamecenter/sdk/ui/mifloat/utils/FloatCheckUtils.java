/*
 * Allows the float view only for an Activity context that is not finishing. An application
 * context, a service or null gives false.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 浮窗只显示在仍在运行的 Activity 上
 */
public class FloatCheckUtils {

    public static boolean canShowFloatView(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
