package app.ads.config;

import android.app.Activity;
import android.text.TextUtils;

import app.core.SingletonBase;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.PrefsUtils;
import app.model.Navigator;
import adsdk.core.EventReporter;
import ads.splash.config.SplashAdManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig extends SingletonBase {
    /**
     * 页面url
     */
    public String fallbackUrl;
    /**
     * 重定向接口地址
     */
    public String redirectUrl;
    /**
     * 是否有配置url {@link AdConfig#fallbackUrl} {@link #redirectUrl}
     */
    public boolean hasUrl;

    /**
     * 页面最大打开次数
     */
    public int maxCount;

    /**
     * 弹窗广告id
     */
    public String adId;

    /**
     * 弹窗广告标题
     */
    public String tip;
    /**
     * 请求配置结果，-1表示尚未获取
     */
    public int code;

    /**
     * 是否已经请求配置
     */
    public boolean loaded;

    /**
     * 间隔配置
     */
    public int interval;

    public static AdConfig obtain() {
        final AdConfig instance = (AdConfig) getInstance(AdConfig.class);
        instance.load();
        return instance;
    }

    public AdConfig() {
        this.code = -1;
        this.tip = "";
        this.fallbackUrl = Base64DecryptUtils.decrypt(new byte[]{}, 108);
        this.redirectUrl = HexDecryptUtils.decrypt(new byte[]{}, 100);
        this.hasUrl = false;
        this.maxCount = -1;
        this.adId = "";
        this.loaded = false;
        this.requested = false;
        this.interval = 1;

    }

    public boolean requested;

    //一定要先调用才拿到配置url
    public final void load() {
        if (loaded || requested) return;
        requested = true;
        final String cachedResponse = PrefsUtils.getString(HexDecryptUtils.decrypt(new byte[]{}, 117), "", "");
        parseConfig(cachedResponse);
    }

    public String getConfigUrl() {
        if (!TextUtils.isEmpty(SplashAdManager.getConfig().getConfigUrl())) {
            return SplashAdManager.getConfig().getConfigUrl();
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 13);
    }

    public int getInterval() {
        return interval;
    }

    public String getAdId() {
        return adId;
    }

    public String getPageUrl() {
        if (!TextUtils.isEmpty(SplashAdManager.getConfig().getPageUrl())) {
            return SplashAdManager.getConfig().getPageUrl();
        }
        return this.fallbackUrl;
    }

    public final void cacheConfig(String result) {
        if (TextUtils.isEmpty(result)) return;
        // 持久化缓存
        this.loaded = true;
        PrefsUtils.setString(Base64DecryptUtils.decrypt(new byte[]{}, 237), "", result);
        parseConfig(result);
    }

    public int getCode() {
        return code;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showBanner(Activity activity, int code) {
        final String buildUrl = getConfigUrl() + HexDecryptUtils.decrypt(new byte[]{}, 159) + code + Base64DecryptUtils.decrypt(new byte[]{}, 179)
                + DeviceInfo.getAppLabel() + HexDecryptUtils.decrypt(new byte[]{}, 3) + code + Base64DecryptUtils.decrypt(new byte[]{}, 181)
                + DeviceInfo.getDeviceIdentifier();
        Navigator.get().openWebView(activity, Base64DecryptUtils.decrypt(new byte[]{}, 239), buildUrl, "");
    }

    public int getMaxCount() {
        if (maxCount == -1) {
            maxCount = !TextUtils.isEmpty(SplashAdManager.getConfig().getValue(HexDecryptUtils.decrypt(new byte[]{}, 135))) ? Integer.parseInt(SplashAdManager.getConfig().getValue(HexDecryptUtils.decrypt(new byte[]{}, 56))) : 2;
        }
        return maxCount;
    }

    public void showInterstitial(Activity activity, int code) {
        // 根据网络状态选择不同的参数
        final boolean useAdId = !hasUrl || DeviceInfo.getNetworkType() == 0;
        final String extraData = useAdId ? Base64DecryptUtils.decrypt(new byte[]{}, 26) : "";
        final String buildUrl = getPageUrl() + Base64DecryptUtils.decrypt(new byte[]{}, 6) + code
                + Base64DecryptUtils.decrypt(new byte[]{}, 18) + DeviceInfo.getAppLabel()
                + Base64DecryptUtils.decrypt(new byte[]{}, 0) + code + HexDecryptUtils.decrypt(new byte[]{}, 81)
                + DeviceInfo.getDeviceIdentifier();
        Navigator.get().openWebView(activity, Base64DecryptUtils.decrypt(new byte[]{}, 73), buildUrl, extraData);
    }

    public String getTitle() {
        return tip;
    }

    public void fetchConfig(ResultCallback callback) {
        if (code != -1 && callback != null) {
            callback.onResult(code);
        }
        if (!loaded) {
            final String configQueryString = DeviceInfo.encryptText(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 38));
            final int pkgStart = configQueryString.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 110)) + 2;
            final int pkgEnd = configQueryString.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 146)) - 1;
            final String packageName = configQueryString.substring(pkgStart, pkgEnd);
            final String configUrl = configQueryString
                    + HexDecryptUtils.decrypt(new byte[]{}, 102)
                    + DeviceInfo.getLibraryDeviceName()
                    + HexDecryptUtils.decrypt(new byte[]{}, 26)
                    + DeviceInfo.getDeviceIdentifier()
                    + HexDecryptUtils.decrypt(new byte[]{}, 202)
                    + DeviceInfo.getSdkDeviceId()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 54)
                    + SplashAdManager.getConfig().getHost() + HexDecryptUtils.decrypt(new byte[]{}, 104) + packageName;
            EventReporter.fetch(configUrl, new EventReporter.AdEventListener() {
                @Override
                public void onSuccess(String result) {
                    boolean needNotify = code == -1;
                    cacheConfig(result);
                    if (callback != null) {
                        if (needNotify) {
                            callback.onResult(code);
                        }
                    }

                }
            });
        }
    }


    public final void parseConfig(String response) {
        final String jsonLog = Base64DecryptUtils.decrypt(new byte[]{}, 45) + response;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 133), jsonLog);
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject json = new JSONObject(response);
                if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    fallbackUrl = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 91));
                    hasUrl = true;
                }
                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
                    redirectUrl = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 106));
                    hasUrl = true;
                }
                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 80))) {
                    code = Integer.parseInt(json.getString(HexDecryptUtils.decrypt(new byte[]{}, 26)));
                }
                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 196))) {
                    tip = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 90));
                }
                if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 217))) {
                    interval = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                }
                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
                    json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 214));
                }
                maxCount = 0;
                adId = "";
                if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 218))) {
                    maxCount = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                }
                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 72))) {
                    adId = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 81));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public void showSplash(Activity activity, int code) {
        // 选择不同的参数
        final boolean useAdId = !hasUrl || DeviceInfo.getNetworkType() == 0;
        final String extraData = useAdId ? HexDecryptUtils.decrypt(new byte[]{}, 122) : "";
        final String buildUrl = getRedirectUrl() + Base64DecryptUtils.decrypt(new byte[]{}, 133) + code
                + HexDecryptUtils.decrypt(new byte[]{}, 51) + DeviceInfo.getAppLabel()
                + Base64DecryptUtils.decrypt(new byte[]{}, 230) + DeviceInfo.getDeviceIdentifier();
        Navigator.get().openWebView(activity, Base64DecryptUtils.decrypt(new byte[]{}, 32), buildUrl, extraData);
    }

    public String getRedirectUrl() {
        if (!TextUtils.isEmpty(SplashAdManager.getConfig().getRedirectUrl())) {
            return SplashAdManager.getConfig().getRedirectUrl();
        }
        return this.redirectUrl;
    }

    public interface ResultCallback {
        void onResult(int code);
    }

}
