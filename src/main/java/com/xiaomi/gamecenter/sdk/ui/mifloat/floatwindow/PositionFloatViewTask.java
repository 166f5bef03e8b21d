package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/*
 * Runnable, positions and shows the menu next to the float view
 */
public class PositionFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View view;

    public PositionFloatViewTask(MiFloatManager manager, MiFloatView floatView, View view) {
        this.manager = manager;
        this.floatView = floatView;
        this.view = view;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
            try {
                MiFloatManager.getHandler(manager).removeMessages(1000);
                MiFloatManager.getHandler(manager).removeMessages(1012);
                MiFloatManager.getHandler(manager).removeMessages(1001);
                MiFloatManager.getHandler(manager).sendEmptyMessage(1000);
                int menuWidth = FloatMenuManager.getInstance().getMenuWidth();
                int menuHeight = FloatMenuManager.getInstance().getMenuHeight();
                floatView.refreshState();
                floatView.updatePosition();
                int fl_x = floatView.getPositionX();
                int fl_y = floatView.getPositionY();
                int fl_width = floatView.getViewWidth();
                floatView.getViewHeight();
                int screen_width = manager.bounds.width;
                int screen_height = manager.bounds.height;
                int left;
                int top;
                if (fl_x + (fl_width / 2) < screen_width / 2 && !floatView.isRightSide()) {
                    left = fl_width;
                } else {
                    left = screen_width - fl_width - menuWidth;
                }

                if ((fl_y + menuHeight) < screen_height) {
                    top = fl_y;
                } else {
                    top = (screen_height - menuHeight);
                }
                FloatViewUtils.detachFromParent(view);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(menuWidth, menuHeight);
                lp.leftMargin = left;
                lp.topMargin = top;
                Logger2.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 158) + left + Base64DecryptUtils.decrypt(new byte[]{}, 225) + top);
                MiFloatManager.getRootView(manager).addView(MiFloatManager.getMaskView(manager));
                MiFloatManager.getRootView(manager).addView(view, lp);
                MiFloatManager.setMenuShowing(manager, true);
                MiFloatManager.mFloatView.refreshState();
                MiFloatDataReport.reportMenuShown();
            } catch (Exception e) {
                e.printStackTrace();
            }

    }
}
