package ads.splash.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

public class SplashAdManager {
    public static SplashAdManager instance;
    public Activity activity;

    public static SplashAdManager getInstance() {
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
        Resources resources = activity != null ? activity.getResources() : Resources.getSystem();
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
