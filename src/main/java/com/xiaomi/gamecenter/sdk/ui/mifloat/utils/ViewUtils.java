/*
 * Forwards removeFromParent to FloatViewUtils.removeView, which handles null and parentless views
 * in the same way.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

public class ViewUtils {

    public static void removeFromParent(View view) {
        FloatViewUtils.removeView(view);
    }
}
