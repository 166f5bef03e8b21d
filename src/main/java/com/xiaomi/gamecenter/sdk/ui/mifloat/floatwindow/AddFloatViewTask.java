package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatCheckUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * @Description 添加浮窗任务
 * <p>
 */
public class AddFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public AddFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], void.class).isSupported) {
            return;
        }
        if (FloatCheckUtils.canShowFloatView(MiFloatManager.getRootView(manager).getContext())) {
            ViewUtils.removeFromParent(MiFloatManager.mFloatView);

            if (MiFloatManager.getRootView(manager).getContext() instanceof NativeActivity) {
                /*
                 * NativeActivity 游戏额外上报一次曝光
                 */
                DataCollectFactory
                        .getInstance()
                        .trackPV(new OneTrackEventBean.Builder()
                                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 53))
                                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 221))
                                .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 117))
                                .build());
            }

            DataCollectFactory
                    .getInstance()
                    .trackPV(new OneTrackEventBean.Builder()
                            .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 64))
                            .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 254))
                            .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 166))
                            .build());

            // 将MiFloatView添加到Root View中
            MiFloatManager.getRootView(manager).addView(MiFloatManager.mFloatView);
        } else {
            // 不能显示浮窗时上报埋点
            DataCollectFactory
                    .getInstance()
                    .trackPV(new OneTrackEventBean.Builder()
                            .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 252))
                            .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 23))
                            .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 113))
                            .build());
        }

    }
}
