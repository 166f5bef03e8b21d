/*
 * Application entry point. It prepares PrefsUtils and DeviceInfo, then forwards attachBaseContext
 * and onCreate to a ProxyApplication held as an AppDelegate. It registers ActivityHolder and a
 * callback that starts the float window on each resume and resets it on each pause, and it passes
 * configuration changes on to MiFloatManager.
 */
package com.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.app.base.AppDelegate;
import com.device.DeviceInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import ads.core.data.info.log.PrefsUtils;
import app.core.common.ui.activity.ActivityHolder;

/**
 * 宿主 Application：创建 ProxyApplication 并转发生命周期
 */
public class MainApplication extends Application {

    public static final AppDelegate delegate = new ProxyApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // PrefsUtils and DeviceInfo are set up before delegate.onCreate, so code run by the
        // delegate can already use them.
        PrefsUtils.init(this);
        DeviceInfo.init(this);
        delegate.onCreate(this);
        delegate.onInitFinish();
        // ActivityHolder is registered before the float callbacks, so it receives each resume
        // first; neither sees lifecycle events that happened before this point.
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
        registerActivityLifecycleCallbacks(new FloatWindowCallbacks());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MiFloatManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 浮窗随 Activity 显示与重置
     */
    static class FloatWindowCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // init binds the manager to the resumed Activity's window, which requires an Activity
            // because init casts the context, and start then posts the show.
            MiFloatManager.getInstance().init(activity);
            MiFloatManager.getInstance().start();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // reset(false) posts a FloatResetTask with no restore whenever an Activity leaves the
            // front.
            MiFloatManager.getInstance().reset(false);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
