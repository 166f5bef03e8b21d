package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/*
 * Runnable,refresh the floatview
 */
public class RefreshFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public RefreshFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
            MiFloatManager.getRootView(manager).removeView(MiFloatManager.getFloatView(manager));

                ViewGroup.LayoutParams mFloatParams = new ViewGroup.LayoutParams(manager.bounds.width,
                        manager.bounds.height);
                if (MiFloatManager.getFloatView(manager).getParent() != null) {
                    Logger2.e(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 80));
                }
                MiFloatManager.getRootView(manager).addView(MiFloatManager.getFloatView(manager), mFloatParams);
                MiFloatManager.getFloatView(manager).applyState(MiFloatManager.getFloatState(manager));
                MiFloatManager.getHandler(manager).removeMessages(1008);
                MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008,
                        500L);

    }
}
