package com.milevio.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.device.util.DeviceInfo;

import java.util.HashMap;

import ads.core.sdk.ApkInstaller;
import app.sdk.stats.StatsTracker;
import ads.core.data.info.log.Logger2;

/**
 * Reports analytics events and payments to Umeng.
 */
public class EventReporter extends ApkInstaller {
    private static final String logTag = null;

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public boolean init(Context context) {
        Logger2.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 126),
                HexDecryptUtils.decrypt(new byte[]{}, 20));
        StatsTracker.initialize(context);
        return true;
    }

    @Override
    public void event(Context context, String eventId) {

    }

    @Override
    public void pay(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void pay(double money, String item, int amount, double price,
                    int source) {

        UMGameAgent.pay(money, item, amount, price, source);
    }

    @Override
    public void event(Context context, String eventId, String eventLabel) {

    }

    /**
     * Maps the event id to a category, copies the parameters (numeric ones as
     * integers), adds device fields and sends the event to Umeng.
     */
    @Override
    public void event(Context context, String eventId,
                      final HashMap<String, String> params) {
        Logger2.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 165),
                Base64DecryptUtils.decrypt(new byte[]{}, 137) + eventId);

        HashMap<String, Object> data = new HashMap<String, Object>();
        String adapt = "";
        if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
            adapt = HexDecryptUtils.decrypt(new byte[]{}, 201);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 223))) {
            adapt = HexDecryptUtils.decrypt(new byte[]{}, 96);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 180))) {
            adapt = Base64DecryptUtils.decrypt(new byte[]{}, 33);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
            adapt = HexDecryptUtils.decrypt(new byte[]{}, 166);
        } else if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))) {
            adapt = Base64DecryptUtils.decrypt(new byte[]{}, 30);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
            adapt = Base64DecryptUtils.decrypt(new byte[]{}, 90);
        } else {
            adapt = "";
        }
        for (String key : params.keySet()) {
            if (HexDecryptUtils.decrypt(new byte[]{}, 223).equals(key)) {
                continue;
            }
            String value = params.get(key);
            if (key.contains(HexDecryptUtils.decrypt(new byte[]{}, 99))
                    && !TextUtils.isEmpty(value)) {
                try {
                    data.put(key, Integer.valueOf(value));
                } catch (Exception e) {
                    data.put(key, value);
                }
            } else {
                data.put(key, value);
            }
        }
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 160),
                DeviceInfo.getLibraryDeviceName());

        data.put(HexDecryptUtils.decrypt(new byte[]{}, 149),
                DeviceInfo.getSdkDeviceId());

        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 166),
                DeviceInfo.getHashedDeviceId());

        if (!TextUtils.isEmpty(DeviceInfo.getCarrierCode())) {
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 109),
                    DeviceInfo.getCarrierCode());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getStoredSecondary())) {
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 26),
                    DeviceInfo.getStoredSecondary());
        }

        Logger2.logMessage(
                HexDecryptUtils.decrypt(new byte[]{}, 32),
                HexDecryptUtils.decrypt(new byte[]{}, 69) + eventId
                        + HexDecryptUtils.decrypt(new byte[]{}, 88) + adapt
                        + HexDecryptUtils.decrypt(new byte[]{}, 228) + data.toString());
        HashMap<String, Object> sdkParams = StatsTracker.buildParams(data);
        if (adapt.length() > 0) {
            if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 252))
                    || eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 223))
                    || eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))) {

                MobclickAgent.onEventObject(
                        context,
                        Base64DecryptUtils.decrypt(new byte[]{}, 15)
                                + (String) params
                                .get(HexDecryptUtils.decrypt(new byte[]{}, 179))
                                + Base64DecryptUtils.decrypt(new byte[]{}, 96) + adapt, sdkParams);
            }

            String pName = params
                    .get(HexDecryptUtils.decrypt(new byte[]{}, 219));
            if (adapt.contains(HexDecryptUtils.decrypt(new byte[]{}, 224))) {
                pName = HexDecryptUtils.decrypt(new byte[]{}, 192);
            }
            MobclickAgent.onEventObject(
                    context,
                    Base64DecryptUtils.decrypt(new byte[]{}, 143)
                            + (String) params
                            .get(Base64DecryptUtils.decrypt(new byte[]{}, 55))
                            + HexDecryptUtils.decrypt(new byte[]{}, 211) + pName
                            + Base64DecryptUtils.decrypt(new byte[]{}, 23) + adapt, sdkParams);

        } else {
            MobclickAgent.onEventObject(context, eventId, sdkParams);
        }
    }
}
