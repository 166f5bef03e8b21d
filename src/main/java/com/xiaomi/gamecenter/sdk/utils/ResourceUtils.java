/*
 * Looks up resource ids by name in the calling context's own package. There is one method per
 * resource type, and all of them go through getIdentifier.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/**
 * 按名称查找本包资源 id，找不到时为 0
 */
public class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0 before inflating a layout or finding a view.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
