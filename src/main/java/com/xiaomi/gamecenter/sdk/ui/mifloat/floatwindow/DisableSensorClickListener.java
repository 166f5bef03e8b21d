package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager.DismissCallback callback;
    public final Dialog dialog;
    public final MiFloatManager manager;

    public DisableSensorClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences preferences = MiFloatManager.getContext(this.manager).getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 214), 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 126), false);
        editor.apply();
        MiFloatManager.getSensorManager(this.manager).unregisterListener(MiFloatManager.getSensorListener(this.manager));
        this.dialog.dismiss();
        MiFloatManager.DismissCallback dismissCallback = this.callback;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
