package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.OnActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity.PayListInnerHandler activity;
    public final String expectedValue;

    public PayLimitNoticeListener(PayListActivity.PayListInnerHandler activity, String expectedValue) {
        this.activity = activity;
        this.expectedValue = expectedValue;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.notifyPayError(activity.payListActivity, 3106, Base64DecryptUtils.decrypt(new byte[]{}, 77));
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (HexDecryptUtils.decrypt(new byte[]{}, 5).equals(expectedValue)) {
            PayListActivity.onLimitNoticeConfirmed(activity.payListActivity);
        }
    }
}
