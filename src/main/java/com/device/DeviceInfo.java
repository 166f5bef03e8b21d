/*
 * Static helpers that read the app label, ANDROID_ID, device model and network state from the
 * Context stored by init. init must run first: every method except getLibraryDeviceName and
 * encryptText reads context and throws NullPointerException before that.
 */
package com.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备与应用信息：应用名、设备标识与网络状态
 */
public class DeviceInfo {
    public static Context context;

    public static void init(Context ctx) {
        // Keeps the application Context, not the one passed in, so the static field never holds an
        // Activity.
        context = ctx.getApplicationContext();
    }

    public static String getAppLabel() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getDeviceIdentifier() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSdkDeviceId() {
        return getDeviceIdentifier();
    }

    public static String getLibraryDeviceName() {
        return Build.MODEL;
    }

    /**
     * 0：无网络，1：已联网
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Any connected network gives 1, so Wi-Fi and mobile are not told apart; having no active
        // network gives 0.
        return info != null && info.isConnected() ? 1 : 0;
    }

    /**
     * 还原隐藏的文本；这里不解码，原样返回
     */
    public static String encryptText(String text, String key) {
        return text;
    }
}
