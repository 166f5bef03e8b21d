/*
 * Singleton whose trackPV only writes the bean's text, page name/event name/event id, to the debug
 * log.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import ads.core.data.info.log.Logger2;

/**
 * 埋点收集：页面曝光写入日志
 */
public class DataCollectFactory {
    private static final DataCollectFactory instance = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return instance;
    }

    public void trackPV(OneTrackEventBean bean) {
        Logger2.d("DataCollectFactory", "trackPV " + bean);
    }
}
