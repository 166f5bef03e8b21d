package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class FloatStateController implements FloatStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatStateController(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MiFloatManager.getPanelView(this.manager) != null && MiFloatManager.getPanelView(this.manager).isShown()) {
            this.manager.hidePanel();
        }
        MiFloatManager.ensureFloatView(this.manager);
        MiFloatManager.refreshFloatView(this.manager);
        MiFloatManager.mFloatView.setVisibility(0);
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        MiFloatManager.mFloatView.stopAnimation();
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener
    public void savePosition(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 34) + x + Base64DecryptUtils.decrypt(new byte[]{}, 160) + y);
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        FloatSettings.savePosition(MiFloatManager.getContext(this.manager), position);
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener
    public void expandHiddenSide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.stopAutoHide(this.manager);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(this.manager).removeMessages(1003);
            MiFloatManager.getHandler(this.manager).removeMessages(1001);
            if (MiFloatManager.getPanelView(this.manager) == null || !MiFloatManager.getPanelView(this.manager).isShown()) {
                MiFloatManager.showPanel(this.manager);
                return;
            } else {
                this.manager.hidePanel();
                return;
            }
        }
        MiFloatManager.getHandler(this.manager).removeMessages(1002);
        MiFloatManager.getHandler(this.manager).sendEmptyMessage(1011);
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener
    public void switchState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 194));
        MiFloatManager.refreshFloatView(this.manager);
        MiFloatManager.stopAutoHide(this.manager);
        if (MiFloatManager.isSwitchEnabled(this.manager)) {
            if (FloatSettings.isSwitchAllowed(MiFloatManager.getContext(this.manager))) {
                MiFloatManager.doSwitch(this.manager);
                return;
            }
            MiFloatManager.mFloatView.setClickable(false);
            MiFloatManager.mFloatView.setEnabled(false);
            MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
            MiFloatManager.showSwitchDisabled(this.manager);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener
    public void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MiFloatManager.getPanelView(this.manager) == null || !MiFloatManager.getPanelView(this.manager).isShown()) {
            MiFloatManager.getHandler(this.manager).removeMessages(1003);
            MiFloatManager.getHandler(this.manager).sendEmptyMessageDelayed(1003, 3000L);
        }
    }
}
