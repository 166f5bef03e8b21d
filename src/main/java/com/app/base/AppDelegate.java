package com.app.base;

import android.app.Application;
import android.content.Context;

public abstract class AppDelegate {
    // 是否初始化完成
    public boolean mIsInited = false;

    public abstract void attachBaseContext(Application application, Context context);

    public abstract void onCreate(Application application);

    public abstract int getPayType();

    public final void onInitFinish() {
        this.mIsInited = true;
    }

    public final boolean isInited() {
        return this.mIsInited;
    }
}
