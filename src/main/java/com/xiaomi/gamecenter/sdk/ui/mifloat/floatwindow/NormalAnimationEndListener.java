package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class NormalAnimationEndListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public NormalAnimationEndListener(final MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        floatView.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1306, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 110));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
