/*
 * Callback interface for rotation, configuration and size changes; only the signatures are defined
 * here.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/**
 * 屏幕旋转、配置变化与尺寸变化
 */
public interface ConfigListener {
    void onRotation(int rotation);

    void onConfigurationChanged(Configuration newConfig);

    void onSizeChanged(int sizeChanges);
}
