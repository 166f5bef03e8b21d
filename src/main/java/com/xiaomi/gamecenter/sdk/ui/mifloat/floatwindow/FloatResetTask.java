package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class FloatResetTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean restore;
    public final MiFloatManager manager;

    public FloatResetTask(MiFloatManager manager, boolean restore) {
        this.manager = manager;
        this.restore = restore;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            FloatViewUtils.removeView(MiFloatManager.getTipView(this.manager));
            FloatViewUtils.removeView(MiFloatManager.getPanelView(this.manager));
            MiFloatManager.setPanelView(this.manager, null);
            MiFloatManager.setShowing(this.manager, false);
            if (this.restore) {
                MiFloatManager.refreshFloatView(this.manager);
            }
            if (MiFloatManager.isRestoreNeeded(this.manager)) {
                MiFloatManager.mFloatView.restoreState();
            }
        } catch (Exception e) {
            Logger2.e(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 196) + Logger2.getStackTraceString(e));
        }
    }
}
