package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ToggleAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public ToggleAnimationListener(final MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 2));
        MiFloatView.setAnimating(floatView, true);
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 235));
        floatView.setEnabled(true);
        MiFloatView.setAnimating(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        MiFloatView.getFloatListener(floatView).onAnimationFinished();
        floatView.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
