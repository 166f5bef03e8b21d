package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/*
 * Bounds class is a data class,it represents some information of screen size.
 */
public class Bounds {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 15) + width + HexDecryptUtils.decrypt(new byte[]{}, 235) + height + Base64DecryptUtils.decrypt(new byte[]{}, 235) + x + Base64DecryptUtils.decrypt(new byte[]{}, 114) + y + "}";
    }
}
