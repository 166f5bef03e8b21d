/*
 * Answers questions about the screen and window. Size comes from cached display metrics, the
 * navigation bar from the framework's navigation_bar_height dimension, the notch from the decor
 * view's display cutout, and full-screen state from the window flags. Metrics are read once into a
 * static field and reused until refreshDisplayMetrics runs again, so callers must refresh after a
 * rotation or resize. The full-screen flag, by contrast, is recomputed on every isFullScreen call.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕尺寸、导航栏、刘海与全屏状态
 */
public class ScreenUtils {
    /**
     * Shared across all contexts, and null until the first size query or refresh.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Only a cache for isFullScreen, which overwrites it before every read.
     */
    private static boolean fullScreen;

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The first caller's context decides the cached metrics, and later contexts reuse them.
     */
    private static DisplayMetrics metrics(Context context) {
        if (displayMetrics == null) {
            refreshDisplayMetrics(context);
        }
        return displayMetrics;
    }

    public static void refreshDisplayMetrics(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static boolean hasNavigationBar(Context context) {
        // True whenever the framework defines the dimension resource. This is a resource lookup,
        // not a check that a bar is on screen now.
        return getNavigationBarHeightId(context) > 0;
    }

    private static int getNavigationBarHeightId(Context context) {
        return context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    }

    public static boolean hasNotch(Context context) {
        // Display cutouts exist from API 28 on. Before that, or for a non-Activity context, the
        // answer is false.
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof Activity)) {
            return false;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        // Root insets are null while the decor view is not attached, so an early call gives false.
        return decorView.getRootWindowInsets() != null && decorView.getRootWindowInsets().getDisplayCutout() != null;
    }

    public static int getBottomInset(Context context) {
        Resources resources = context.getResources();
        // Gives the navigation bar height in pixels, or 0 when the dimension is not defined.
        return hasNavigationBar(context) ? resources.getDimensionPixelSize(getNavigationBarHeightId(context)) : 0;
    }

    public static void refreshScreenState(Context context) {
        // Only an Activity can count as full screen here. FLAG_FULLSCREEN is masked out of its
        // window's layout flags, and any other flag bits are ignored.
        fullScreen = context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isFullScreen(Context context) {
        refreshScreenState(context);
        return fullScreen;
    }
}
