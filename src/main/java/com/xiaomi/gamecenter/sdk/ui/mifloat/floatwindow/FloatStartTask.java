package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatStartTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatStartTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiFloatManager.getInstance().init(MiFloatManager.getContext(this.manager));
            MiFloatManager.getInstance().start();
        } catch (Throwable e) {
            Logger2.e(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 219) + Logger2.getStackTraceString(e));
        }
    }
}
