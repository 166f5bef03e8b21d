package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/*
 * Right Hide animation listener
 */
public class RightHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public RightHideAnimationListener(final MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (MiFloatView.getIconView(floatView).getVisibility() == View.VISIBLE) {
            int iconId = ResourceUtils.getDrawableId(floatView.getContext(), HexDecryptUtils.decrypt(new byte[]{}, 239));
            MiFloatView.getIconView(floatView).setImageResource(iconId);
        }
        Logger2.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 60));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
