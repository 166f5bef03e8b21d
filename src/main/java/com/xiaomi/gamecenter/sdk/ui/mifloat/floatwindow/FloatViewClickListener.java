package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

     public final MiFloatView floatView;

    public FloatViewClickListener(final MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 16) + MiFloatView.getFloatListener(floatView));
        //ignore clicks while animating
        if (MiFloatView.isAnimating(floatView)) return;
        if (floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO && MiFloatView.getFloatListener(floatView) != null) {
            MiFloatView.getFloatListener(floatView).onFloatViewClick();
        }

    }

}
