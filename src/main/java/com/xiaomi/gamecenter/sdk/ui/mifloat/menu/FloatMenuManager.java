/*
 * Gives the float menu a fixed size of 200 by 48 dp, converted to pixels with the system display
 * density, through one shared instance.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.res.Resources;

/**
 * 浮窗菜单的尺寸
 */
public class FloatMenuManager {
    private static final int MENU_WIDTH_DP = 200;
    private static final int MENU_HEIGHT_DP = 48;
    private static final FloatMenuManager instance = new FloatMenuManager();

    public static FloatMenuManager getInstance() {
        return instance;
    }

    public int getMenuWidth() {
        // The cast truncates toward zero: at density 2.75, 200 dp becomes 550 px and 48 dp becomes
        // 132 px.
        return (int) (MENU_WIDTH_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getMenuHeight() {
        return (int) (MENU_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
