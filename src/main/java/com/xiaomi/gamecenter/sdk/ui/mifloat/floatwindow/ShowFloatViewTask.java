package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * @Description 显示浮窗任务
 * <p>
 */
public class ShowFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatPosition position;

    public ShowFloatViewTask(MiFloatManager manager, MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], void.class).isSupported) {
            return;
        }
        ViewUtils.removeFromParent(MiFloatManager.mFloatView);

        // 取消尚未处理的浮窗消息
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);

        MiFloatManager.mFloatView.resetView();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);

        // 再次显示MiFloatView只清除动画
        MiFloatManager.mFloatView.clearAnimation();

        DataCollectFactory
                .getInstance()
                .trackPV(
                        new OneTrackEventBean.Builder()
                                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 148))
                                .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 9))
                                .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 195))
                                .build());

        if (MiFloatManager.getRootView(manager).getContext() instanceof NativeActivity) {
            /*
             * NativeActivity 游戏额外上报一次曝光
             */
            DataCollectFactory
                    .getInstance()
                    .trackPV(
                            new OneTrackEventBean.Builder()
                                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 60))
                                    .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 138))
                                    .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 35)).build());
        }

        // 将MiFloatView添加到Root View中
        MiFloatManager.getRootView(manager).addView(MiFloatManager.mFloatView);
        MiFloatManager.mFloatView.moveTo(position.getX(), position.getY());
        MiFloatManager.onFloatViewAdded(manager);
        Logger2.d(
                MiFloatManager.getTag(),
                Base64DecryptUtils.decrypt(new byte[]{}, 129)
                        + position);

        MiFloatManager.setFloatShowing(manager, true);

        MiFloatDataReport.reportShow();

    }
}
