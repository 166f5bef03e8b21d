/*
 * Sends page-view events when the float button shows and when its menu shows. Both go through
 * report, which tags each event with the page name mi_float and the given event name.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/**
 * 浮窗曝光与菜单曝光埋点
 */
public class MiFloatDataReport {

    public static void reportShow() {
        report("float_show");
    }

    public static void reportMenuShown() {
        report("float_menu_show");
    }

    private static void report(String eventName) {
        // A new event bean is built for each call and handed to the shared collector's trackPV.
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName("mi_float")
                .curpageEventName(eventName)
                .build());
    }
}
