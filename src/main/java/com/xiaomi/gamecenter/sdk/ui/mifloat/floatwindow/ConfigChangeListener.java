package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

public class ConfigChangeListener implements ConfigListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final MiFloatManager manager;

    public ConfigChangeListener(MiFloatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ConfigListener
    public void onRotation(int rotation) {
        if (PatchProxy.proxy(new Object[]{new Integer(rotation)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 213));
        Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 99) + rotation);
        int width = ScreenUtils.getScreenWidth(this.context);
        int height = ScreenUtils.getScreenHeight(this.context);
        Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 172) + width + HexDecryptUtils.decrypt(new byte[]{}, 64) + height);
        ScreenUtils.hasNavigationBar(this.context);
        ScreenUtils.hasNotch(this.context);
        int offset = ScreenUtils.getBottomInset(this.context);
        // The bottom inset only shrinks the usable height outside full screen
        if (!ScreenUtils.isFullScreen(this.context)) {
            this.manager.bounds.height = height - offset;
        } else {
            this.manager.bounds.height = height;
        }
        Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 65) + this.manager.bounds);
        Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 184));
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ConfigListener
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.updateScreenInfo(this.manager, this.context);
        if (MiFloatManager.isFloatViewShowing(this.manager)) {
            MiFloatManager.getHandler(this.manager).removeMessages(1000);
            MiFloatManager.getHandler(this.manager).removeMessages(1012);
            MiFloatManager.getHandler(this.manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(this.manager).removeMessages(1003);
            MiFloatManager.getHandler(this.manager).removeMessages(1001);
            MiFloatManager.mFloatView.stopAnimation();
            if (MiFloatManager.mFloatView.isOnLeft()) {
                MiFloatManager.getHandler(this.manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isOnRight()) {
                MiFloatManager.getHandler(this.manager).sendEmptyMessage(1010);
            }
            MiFloatManager.refreshFloatView(this.manager);
        }
        if (MiFloatManager.isPanelShowing(this.manager)) {
            MiFloatManager.refreshPanel(this.manager);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ConfigListener
    public void onSizeChanged(int sizeChanges) {
        if (PatchProxy.proxy(new Object[]{new Integer(sizeChanges)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 183));
        Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 197) + sizeChanges);
        int width = ScreenUtils.getScreenWidth(this.context);
        int height = ScreenUtils.getScreenHeight(this.context);
        Logger2.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 231) + width + HexDecryptUtils.decrypt(new byte[]{}, 86) + height);
        boolean hasNavigationBar = ScreenUtils.hasNavigationBar(this.context);
        boolean hasNotch = ScreenUtils.hasNotch(this.context);
        ScreenUtils.refreshScreenState(this.context);
        if (hasNavigationBar || hasNotch) {
            ScreenUtils.getBottomInset(this.context);
        }
        ScreenUtils.refreshDisplayMetrics(this.context);
        int descorWidth = 0;
        if (MiFloatManager.getRootView(this.manager) != null) {
            Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 6) + MiFloatManager.getRootView(this.manager).getMeasuredHeight());
            Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 50) + MiFloatManager.getRootView(this.manager).getMeasuredWidth());
            descorWidth = MiFloatManager.getRootView(this.manager).getMeasuredWidth();
        }
        if (descorWidth > 0) {
            this.manager.bounds.width = descorWidth;
        } else {
            this.manager.bounds.width = width;
        }
        Logger2.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 45) + this.manager.bounds);
        Logger2.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 72));
    }
}
