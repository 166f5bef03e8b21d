package app.cache.page.sync;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.PrefsUtils;
import ads.core.data.info.ui.DensityUtils;

public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
        initViews(context);
    }

    public int titleViewId, bodyViewId;
    public LinearLayout messageLayout;
    public LinearLayout buttonLayout;

    public View.OnClickListener primaryListener = null;
    public View.OnClickListener secondaryListener = null;
    public View.OnClickListener confirmListener = null;

    public LinearLayout container;
    public ImageView iconView;
    public ImageView confirmButton;
    public View primaryButton;
    public View secondaryButton;

    public int layoutMode;

    public void setPrimaryListener(View.OnClickListener listener) {
        int visibility = listener == null ? View.GONE : View.VISIBLE;
        primaryButton.setVisibility(visibility);
        primaryListener = listener;
    }

    public void setSecondaryListener(View.OnClickListener listener) {
        int visibility = listener == null ? View.GONE : View.VISIBLE;
        secondaryButton.setVisibility(visibility);
        secondaryListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }


    public void initViews(Context context) {
        int layoutId = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 14), context.getPackageName());

        layoutMode = PrefsUtils.getInt(HexDecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 230), 0);

        if (layoutId != -1) {
            RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);

            int containerId = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 101), context.getPackageName());
            int iconId = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 254), context.getPackageName());
            container = (LinearLayout) root.findViewById(containerId);
            iconView = (ImageView) root.findViewById(iconId);
            primaryButton = root.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 157), context.getPackageName()));
            secondaryButton = root.findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 93), context.getPackageName()));

            confirmButton = (ImageView) root.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 19), context.getPackageName()));

            titleViewId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 133), getContext().getPackageName());

            bodyViewId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 197), getContext().getPackageName());

            messageLayout = (LinearLayout) root.findViewById(titleViewId);
            buttonLayout = (LinearLayout) root.findViewById(bodyViewId);

            if (layoutMode == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, titleViewId);
                params.topMargin = DensityUtils.dpToPx(context, 20f);
                buttonLayout.setLayoutParams(params);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, bodyViewId);
                params.topMargin = DensityUtils.dpToPx(context, 20f);
                messageLayout.setLayoutParams(params);
            }

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();

                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }

                    dismiss();
                }
            });

            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (primaryListener != null) {
                        primaryListener.onClick(v);
                    }
                }
            });

            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondaryListener != null) {
                        secondaryListener.onClick(v);
                    }
                }
            });

            DisplayMetrics metrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            int iconHeight = DensityUtils.dpToPx(context, 60f);
            int maxHeight = DensityUtils.dpToPx(context, 340f);


            String logopenttention = Base64DecryptUtils.decrypt(new byte[]{}, 216) + maxHeight + HexDecryptUtils.decrypt(new byte[]{}, 203) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 90) + screenHeight;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 224), logopenttention);
            // Landscape: size the content box from the (capped) screen height
            if (screenWidth > screenHeight) {
                int h = maxHeight > screenHeight ? screenHeight : maxHeight;
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(h - iconHeight, h - iconHeight - DensityUtils.dpToPx(context, 10f));
                containerParams.bottomMargin = -1 * iconHeight;
                containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(containerParams);
                String s = Base64DecryptUtils.decrypt(new byte[]{}, 15);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 62), s + h);
                s = Base64DecryptUtils.decrypt(new byte[]{}, 187);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 2), s + iconHeight);

                int iconDistance = DensityUtils.dpToPx(context, 70f);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(h - 2 * iconDistance, iconHeight);
                iconParams.bottomMargin = DensityUtils.dpToPx(context, -34f);
                iconParams.topMargin = DensityUtils.dpToPx(context, 10f);
                iconParams.addRule(RelativeLayout.ABOVE, containerId);
                iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iconView.setLayoutParams(iconParams);

                int btnSize = DensityUtils.dpToPx(context, 40f);
                RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
                btnParams.addRule(RelativeLayout.RIGHT_OF, iconId);
                btnParams.leftMargin = DensityUtils.dpToPx(context, 10f);
                btnParams.topMargin = DensityUtils.dpToPx(context, 18f);
                confirmButton.setLayoutParams(btnParams);
            } else {
                int closeButtonDistance = DensityUtils.dpToPx(context, 30f);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
                containerParams.rightMargin = closeButtonDistance;
                containerParams.leftMargin = closeButtonDistance;
                containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(containerParams);

                int iconDistance = DensityUtils.dpToPx(context, 70f);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconHeight);
                iconParams.rightMargin = iconDistance;
                iconParams.leftMargin = iconDistance;
                iconParams.bottomMargin = DensityUtils.dpToPx(context, -22f);
                iconParams.addRule(RelativeLayout.ABOVE, containerId);
                iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iconView.setLayoutParams(iconParams);

            }

            requestWindowFeature(Window.FEATURE_NO_TITLE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(root, params);

            Window window = this.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0);
            }

        }

    }
}
