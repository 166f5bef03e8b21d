package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayCallModelVerifyListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    public final int requestCode;
    public final PayCallback callback;

    public PayCallModelVerifyListener(PayListActivity activity, PayCallback callback, int requestCode) {
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CallModel.remove(PayListActivity.getCallKey(activity));
        if (callback != null) {
            callback.onResult(requestCode, Base64DecryptUtils.decrypt(new byte[]{}, 105));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CallModel.remove(PayListActivity.getCallKey(activity));
        if (callback != null) {
            callback.onResult(requestCode, HexDecryptUtils.decrypt(new byte[]{}, 184));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void closeProgress() {

    }
}
