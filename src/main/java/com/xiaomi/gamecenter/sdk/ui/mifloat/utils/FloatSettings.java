/*
 * Keeps the float button's position and a switch flag in the private preferences file mi_float.
 * savePosition writes x and y in one edit, applied asynchronously. getPosition reads them back
 * into a new MiFloatPosition on each call, so callers never share one instance.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 浮窗设置：保存的位置与是否允许切换
 */
public class FloatSettings {
    public static final String PREFS_NAME = "mi_float";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_SWITCH_ALLOWED = "switch_allowed";

    /**
     * Each call asks the context for the file again, so any context of the same app sees the same
     * values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        prefs(context).edit().putInt(KEY_X, position.getX()).putInt(KEY_Y, position.getY()).apply();
    }

    /**
     * Before any save, both coordinates read as 0, so the first position is (0, 0).
     */
    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(prefs(context).getInt(KEY_X, 0));
        position.setY(prefs(context).getInt(KEY_Y, 0));
        return position;
    }

    public static boolean isSwitchAllowed(Context context) {
        // With no stored value the switch counts as allowed. This class never writes this key.
        return prefs(context).getBoolean(KEY_SWITCH_ALLOWED, true);
    }
}
