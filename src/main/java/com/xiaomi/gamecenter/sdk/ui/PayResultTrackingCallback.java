package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

/**
 * 回调数据统计
 */
public class PayResultTrackingCallback implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultTrackingCallback(PayListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 2)).build());
        PayListActivity.notifyPaySuccess(activity, result);
    }

    public void onError(int errCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errCode == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(HexDecryptUtils.decrypt(new byte[]{}, 1)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 12)).build());
        }
        PayListActivity.notifyPayError(activity, errCode, message);
    }
}
