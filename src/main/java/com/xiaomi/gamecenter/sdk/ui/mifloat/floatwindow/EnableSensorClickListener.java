package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class EnableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager.DismissCallback callback;
    public final Dialog dialog;
    public final MiFloatManager manager;

    public EnableSensorClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
        MiFloatManager.setSensorManager(this.manager, (SensorManager) MiFloatManager.getContext(this.manager).getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 210)));
        if (MiFloatManager.getSensorManager(this.manager) != null) {
            // 1 = Sensor.TYPE_ACCELEROMETER
            List<Sensor> sensors = MiFloatManager.getSensorManager(this.manager).getSensorList(1);
            if (sensors == null) {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 181));
            } else if (sensors.size() == 0) {
                Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 2));
            } else {
                // 2 = SensorManager.SENSOR_DELAY_UI
                boolean m = MiFloatManager.getSensorManager(this.manager).registerListener(MiFloatManager.getSensorListener(this.manager), sensors.get(0), 2);
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 117) + m);
            }
        }
        SharedPreferences preferences = MiFloatManager.getContext(this.manager).getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 248), 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 139), true);
        editor.apply();
        MiFloatManager.DismissCallback dismissCallback = this.callback;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
