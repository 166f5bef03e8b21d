package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

public class KeyboardListener implements AndroidBug54971Workaround.KeyboardChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public KeyboardListener(final MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 244) + height);
        if (MiFloatView.getKeyboardCallback(floatView) != null) {
            MiFloatView.getKeyboardCallback(floatView).onHeightChanged(height);
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 53) + visibility);
        if (MiFloatView.getKeyboardCallback(floatView) != null) {
            MiFloatView.getKeyboardCallback(floatView).onVisibilityChanged(visibility);
        }
    }
}
