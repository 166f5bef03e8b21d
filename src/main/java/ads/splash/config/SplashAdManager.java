/*
 * Keeps the host-filled privacy-page settings and the current Activity in a singleton created on
 * first use, plus one static Config of override addresses. The getters timeoutMs, body, showSplash
 * and preload return typeName, tipTypes, ageLevel and the age-level page address in that order.
 * handleClick opens a URL through Navigator. The Activity set by init or attachActivity is used
 * only to read the screen orientation.
 */
package ads.splash.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import app.model.Navigator;

public class SplashAdManager {
    public static SplashAdManager instance;
    public Activity activity;
    private static final Config config = new Config();

    /**
     * 隐私页的配置，由宿主按渠道填入：协议类型名（为空时只有两份协议）、
     * 适龄与健康提示的类型、适龄等级（0 为不显示）与各等级说明页的地址
     */
    public String typeName = "";
    public String[] tipTypes;
    public int ageLevel;
    public final Map<Integer, String> ageTipUrls = new HashMap<>();

    public static SplashAdManager getInstance() {
        // Created on the first call and reused after that; instance is a public field, so a value
        // written there directly is what later calls return.
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 游戏屏幕方向
     */
    public int getOrientation() {
        // Before any Activity is attached, the system resources are used, so the result follows
        // the device configuration rather than the game window.
        Resources resources = activity != null ? activity.getResources() : Resources.getSystem();
        // Every orientation other than landscape, including undefined, maps to portrait.
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static Config getConfig() {
        return config;
    }

    public void init(Activity activity) {
        attachActivity(activity);
    }

    public String timeoutMs() {
        return typeName;
    }

    public String[] body() {
        return tipTypes;
    }

    public int showSplash() {
        return ageLevel;
    }

    public String preload(Activity activity, int level) {
        // Returns null for a level with no entry in ageTipUrls, for example level 0; the activity
        // argument is not read.
        return ageTipUrls.get(level);
    }

    public void handleClick(Activity activity, String url) {
        Navigator.get().open(activity, url);
    }

    /**
     * 覆盖 AdConfig 默认地址的配置；为空时用 AdConfig 自己的
     */
    public static class Config {
        public String configUrl = "";
        public String pageUrl = "";
        public String redirectUrl = "";
        public String host = "";
        public final Map<String, String> values = new HashMap<>();

        public String getConfigUrl() {
            return configUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getHost() {
            return host;
        }

        /**
         * Returns null for a key that was never put into values.
         */
        public String getValue(String key) {
            return values.get(key);
        }
    }
}
