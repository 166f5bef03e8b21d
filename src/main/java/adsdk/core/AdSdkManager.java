/*
 * Eagerly created singleton whose two report calls only write their own name to the log under TAG.
 */
package adsdk.core;

import ads.core.data.info.log.Logger2;

/**
 * SDK 入口：注册页协议链接的点击上报（统计未接入，先记日志）
 */
public class AdSdkManager {
    public static final String TAG = "AdSdkManager";
    private static final AdSdkManager instance = new AdSdkManager();

    public static AdSdkManager obtainInstance() {
        return instance;
    }

    public void reportPrivacyState() {
        Logger2.log(TAG, "reportPrivacyState");
    }

    public void reportCrash() {
        Logger2.log(TAG, "reportCrash");
    }
}
