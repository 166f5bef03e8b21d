package com.talmetec;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;
import com.talmetec.tracker.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import adsdk.core.AdSdkManager;

public final class EventTracker {

    private static boolean enabled;

    private EventTracker() {

    }

    // 仅读取开关值
    public static void readEnabledFlag() {
        boolean flag = enabled;
    }


    public static void sendDefaultEvent( String event) {

        try {
            if(TextUtils.equals(event, Base64DecryptUtils.decrypt(new byte[]{}, 208))){
                //传入多条参数
                HashMap<String, String> hashMap = new HashMap<>();
                try {
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 188), ConfigHelper.getSetting( Base64DecryptUtils.decrypt(new byte[]{}, 130)));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }

                try {
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 199), ConfigHelper.getSetting( Base64DecryptUtils.decrypt(new byte[]{}, 218)));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
                try {
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), ConfigHelper.getSetting( Base64DecryptUtils.decrypt(new byte[]{}, 60)));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }

                try {
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 103), ConfigHelper.getSetting( HexDecryptUtils.decrypt(new byte[]{}, 83)));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
                AnalyticsHub.getInstance().event(AdSdkManager.obtainInstance().getApplication(), event,hashMap);
            }else {
                AnalyticsHub.getInstance().event(AdSdkManager.obtainInstance().getApplication(), event);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void sendEvent(String eventName,Map<String,Object> extraInfo){
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            if(extraInfo !=null &&!extraInfo.isEmpty()){
                Set<String> stringSet = extraInfo.keySet();
                for (String s: stringSet) {
                    hashMap.put(s,extraInfo.get(s) + "");
                }
            }
            AnalyticsHub.getInstance().event(AdSdkManager.obtainInstance().getApplication(), eventName,hashMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void sendEventWithStringMap(String event, HashMap<String, String> eventMap){
        try {
            AnalyticsHub.getInstance().event(AdSdkManager.obtainInstance().getApplication(), event,eventMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
