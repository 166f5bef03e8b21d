package com.proxy;

import android.app.Application;
import android.content.Context;

import com.app.base.AppDelegate;

import ads.core.data.info.log.PrefsUtils;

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
        PrefsUtils.init(this);
        delegate.onCreate(this);
        delegate.onInitFinish();
    }
}
