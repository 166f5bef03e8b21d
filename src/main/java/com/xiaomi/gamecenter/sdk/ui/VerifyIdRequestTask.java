package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdRequestTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String realName = MiVerifyActivity.getRealName(activity);
        String response =
                new MessageRequestNewVerifyId(activity, realName, MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUserId(activity), MiVerifyActivity.getSession(activity), MiVerifyActivity.getAccountId(activity)).request();

        int identityState = -1;
        String token = "";
        MessageVerifyId verifyId = null;
        boolean needReport = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                verifyId = new MessageVerifyId(result);
                identityState = verifyId.getState();
                needReport = verifyId.isVerified();
                token = verifyId.getToken();
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 219), String.valueOf(identityState));
            } catch (JSONException e) {
                e.printStackTrace();
                identityState = -2;
            }
        }
        if (verifyId == null) {
            identityState = -3;
        }

        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(activity)), String.valueOf(MiVerifyActivity.getAccountId(activity)), MiVerifyActivity.getSession(activity));
        userInfo.setToken(token);

        if (needReport) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setVerified(true);
        } else if (identityState == 407) {
            userInfo.setVerified(false);
        } else {
            return;
        }

        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.start(activity.getPackageName());
    }
}
