package com.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.example.bridge.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.data.info.log.Logger2;
import adsdk.core.AdSdkManager;

/**
 * Looks up values through native code once the SDK is ready and logs
 * each lookup.
 */
public final class ConfigHelper {

    /**
     * Listener invoked by {@link #notifyCallback()}.
     */
    private static ReadyCallback callback;

    private ConfigHelper() {
    }

    /**
     * Resolves a fixed key through {@link #decryptValue(String)}.
     *
     * @return the resolved value, or an empty string.
     */
    public static String getConfig() {
        String encoded = HexDecryptUtils.decrypt(new byte[]{}, 10);
        return decryptValue(encoded);
    }

    /**
     * Resolves the given key through native code; returns an empty string
     * if the SDK is not ready or the native call yields null.
     */
    public static String decryptValue(String encoded) {
        String v = Base64DecryptUtils.decrypt(new byte[]{}, 189) + encoded;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 250), v);

        String result = "";
        AdSdkManager sdk = AdSdkManager.getInstance();
        if (sdk.isInitialized()) {
            String d = vHFUXbKqCCmdIpEC(encoded);
            String logv = Base64DecryptUtils.decrypt(new byte[]{}, 87) + encoded + Base64DecryptUtils.decrypt(new byte[]{}, 96) + d;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 8), logv);
            result = d != null ? d : "";
        }
        return result;
    }

    /**
     * Invokes the registered callback, if any.
     */
    public static void notifyCallback() {
        ReadyCallback cb = callback;
        if (cb != null) {
            cb.onReady();
        }
    }

    public static native String vHFUXbKqCCmdIpEC(String raw);

    public static void initSdk() {
        NativeBridge.init();
    }

    /**
     * Reads one entry from the JSON returned by the native lookup.
     *
     * @param key configuration entry name
     * @return the value as string, or an empty string if missing or unparseable
     */
    public static String getSetting(String key) {
        String v = "";
        String result = decryptValue(Base64DecryptUtils.decrypt(new byte[]{}, 207));
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has(key)) {
                    v = String.valueOf(json.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String description = HexDecryptUtils.decrypt(new byte[]{}, 39) + key + Base64DecryptUtils.decrypt(new byte[]{}, 13) + v;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 69), description);

        return v;
    }

    /**
     * Registers the listener invoked by {@link #notifyCallback()}.
     *
     * @param cb callback to invoke
     */
    public static void setCallback(ReadyCallback cb) {
        callback = cb;
    }

    /**
     * Callback contract for ConfigHelper events.
     */
    public interface ReadyCallback {
        void onReady();
    }
}
