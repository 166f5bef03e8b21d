package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayResultTrackingFallbackCallback implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultTrackingFallbackCallback(PayListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(HexDecryptUtils.decrypt(new byte[]{}, 40)).build());
        PayListActivity.notifyPaySuccess(activity, result);
    }

    public void onError(int errCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errCode == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(HexDecryptUtils.decrypt(new byte[]{}, 62)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 122)).build());
        }
        PayListActivity.notifyPayError(activity, errCode, message);
    }
}
