package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayExitVerifyListener implements OnRealNameVerifyProcessListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayExitVerifyListener(PayListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.notifyPayError(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 241));
    }

    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.notifyPayError(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 8));
    }

    @Override
    public void closeProgress() {

    }
}
