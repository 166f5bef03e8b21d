package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/*
 * Runnable, inflates and shows the guide view over a full-screen mask
 */
public class InitFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public InitFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MiFloatManager.getGuideView(manager) == null) {
            MiFloatManager.setGuideView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(
                    ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 15)),
                    null));
        }
        FloatViewUtils.detachFromParent(MiFloatManager.getGuideView(manager));
        final View maskView = new View(MiFloatManager.getContext(manager));
        ViewGroup.LayoutParams maskViewlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(maskViewlp);
        maskView.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 152)));

        maskView.setOnTouchListener(new GuideMaskTouchListener(this));
        MiFloatManager.getRootView(manager).addView(maskView);
        MiFloatManager.getRootView(manager).addView(MiFloatManager.getGuideView(manager));
        int checkBoxId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 56));
        CheckBox checkBox = (CheckBox) MiFloatManager.getGuideView(manager).findViewById(checkBoxId);
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new GuideCheckBoxClickListener(this));
        int closeButtonId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 242));
        MiFloatManager.getGuideView(manager).findViewById(closeButtonId).setOnClickListener(new GuideCloseClickListener(this, maskView));
        int confirmButtonId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 61));
        MiFloatManager.getGuideView(manager).findViewById(confirmButtonId).setOnClickListener(new GuideConfirmClickListener(this, maskView, checkBox));
        ImageView animationView = (ImageView) MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 157)));
        animationView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 215)));
        ((AnimationDrawable) animationView.getDrawable()).start();
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);

    }

}
