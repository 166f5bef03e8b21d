package ad.sdk.view.base.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;
import com.widget.AdMediaContainer;

import image.LoadCallback;
import ads.core.data.info.log.Logger2;
import ad.sdk.view.base.AdItemView;
import ad.sdk.view.base.binder.AdViewBinder;
import ad.sdk.view.base.AdViewCallback;
import ads.core.view.widget.banner.NativeAdView;
import ads.agent.base.AdCallback;

/**
 * Full-screen ad view with a media container, texts, a pulsing button and a delayed close button.
 */
public class SplashAdView2 extends NativeAdView {

    public Bitmap cachedBitmap;
    public View contentRoot;
    public int layoutType;
    public int layoutRes;
    public ImageView closeButton;
    public Handler closeHandler;
    public LinearLayout bottomRow; // bottom-right row holding the logo
    public AdMediaContainer mediaView;
    public TextView titleView, ctaView, descriptionView;

    public SplashAdView2(@NonNull Context context, @NonNull AdItemView item) {
        super(context, item);
    }

    @Override
    public void initViews() {
        chooseLayout();

        viewBinder = new AdViewBinder(contentRoot);
        viewBinder.setTitle(R.id.iw1);
        viewBinder.setSubtitle(R.id.kgg);
        viewBinder.setDescription(R.id.smh);
        viewBinder.setCta(R.id.title_text);
        viewBinder.setExtra(R.id.uh6);

        closeButton = findViewById(R.id.yiq);
        bottomRow = new LinearLayout(getContext());
        descriptionView = findViewById(R.id.title_text);
        mediaView = findViewById(R.id.kgg);
        titleView = findViewById(R.id.uh6);
        ctaView = findViewById(R.id.iw1);

        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setId(R.id.smh);

        clickViews.add(contentRoot);
        clickViews.add(mediaView);
        clickViews.add(ctaView);

        String title = !TextUtils.isEmpty(adItem.getSubtitle()) ? adItem.getSubtitle() : "";
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(INVISIBLE);
        }

        String cta = adItem.getTitle();
        cta = !TextUtils.isEmpty(cta) ? padText(cta) : padText(Base64DecryptUtils.decrypt(new byte[]{}, 216));
        ctaView.setText(cta);

        // click close button -> close ad
        closeButton.setOnClickListener((v) -> destroyAd());

        if (descriptionView != null) {
            String description = !TextUtils.isEmpty(adItem.getImageUrl2()) ?
                    adItem.getImageUrl2() : HexDecryptUtils.decrypt(new byte[]{}, 195);
            descriptionView.setText(description);
            clickViews.add(descriptionView);
        }

        setViewListener(ctaView);
        closeButton.setVisibility(INVISIBLE);
    }

    private void setViewListener(TextView cta) {
        // swallow clicks on the view itself
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adItem.setListener(new AdViewCallback() {
        });
        // add layout change listener to adjust content view height
        contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) contentRoot.getLayoutParams());
                int width = contentRoot.getWidth();
                int height = contentRoot.getHeight();
                View chcView = contentRoot.findViewById(R.id.chc);
                int chcWidth = chcView.getWidth();
                int chcHeight = chcView.getHeight();
                if (chcWidth < width || chcHeight < height) {
                    rootParams.width = width;
                    rootParams.height = height;
                    chcView.setLayoutParams(rootParams);
                } else {
                    contentRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public boolean applyFullScreen() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        final ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        image.setId(R.id.jbe);
        final FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;

        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        addImageLayers(this.mediaView, cachedBitmap);
        mediaView.addView(image, imageParams);

        final FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(bottomRow, rowParams);

        setGGLogo(bottomRow);
    }

    @Override
    public void setMediaViewParams(View media) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        final float ratio = 1.6f;
        mediaView.setRatio(ratio);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 193) + ratio);

        addImageLayers(this.mediaView, adItem.getCover());
        if (media instanceof ConstraintLayout) {
            // ConstraintLayout media keeps its own layout params
            this.mediaView.addView(media);
        } else {
            this.mediaView.addView(media, params);
        }

        final FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.mediaView.addView(bottomRow, rowParams);

        setGGLogo(bottomRow);
    }

    public final void chooseLayout() {
        int layout = adData.getLayoutType();
        layoutType = layout;
        switch (layoutType) {
            case 16: {
                layoutRes = R.layout.l1w;
                break;
            }
            case 17: {
                layoutRes = R.layout.rko;
                break;
            }
            default: {
                layoutType = 16;
                adData.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 50));
                layoutRes = R.layout.l1w;
                break;
            }
        }
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(LayoutInflater.from(getContext()).inflate(layoutRes, null), params);
        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 248)));
        contentRoot = findViewById(R.id.t52);
    }

    // splits a four-character text in the middle when the first layout is used
    public final String padText(String text) {
        if (!TextUtils.isEmpty(text) && text.length() == 4 && layoutType == 16) {
            text = text.substring(0, 2) + Base64DecryptUtils.decrypt(new byte[]{}, 68) + text.substring(2);
        }
        return text;
    }

    @Override
    public String getAdTag() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 195);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (closeHandler != null) {
            closeHandler.removeCallbacksAndMessages(null);
        }
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * 通用：添加底层图片和遮罩层
     *
     * @param container 容器
     * @param bitmap    图片
     */
    public final void addImageLayers(AdMediaContainer container, Bitmap bitmap) {
        if (bitmap != null) {
            final ImageView image = createImageView(getContext(), bitmap);
            container.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 添加遮罩层
            final ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(R.drawable.tlx);
            container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView image = createImageView(getContext(), null);
                container.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // 添加遮罩层
                final ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(R.drawable.tlx);
                container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new LoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (SplashAdView2.this.adData == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 160));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 7));
                            container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 164)));
                            return;
                        }
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 152));
                        cachedBitmap = bitmap;
                        image.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String url, String desc) {
                        if (SplashAdView2.this.adData == null) {
                            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 197));
                            return;
                        }
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 82) + desc);
                        container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 220)));
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 133)));
            }
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 184));
    }

    @Override
    public void onAdShown(AdCallback callback, String data) {
        super.onAdShown(callback, data);

        int 展示时间 = getRefreshInterval(adData);
        if (展示时间 > 0) {
            closeHandler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(VISIBLE);
                }
            };
            closeHandler.postDelayed(runnable, 展示时间);
        } else {
            closeButton.setVisibility(VISIBLE);
        }

        // Add heartbeat animation to R.id.btn_layout
        View btnLayout = contentRoot.findViewById(R.id.btn_layout);
        AnimatorSet heartbeatAnimator = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(btnLayout, Base64DecryptUtils.decrypt(new byte[]{}, 112), 1f, 0.8f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnLayout, Base64DecryptUtils.decrypt(new byte[]{}, 81), 1f, 0.8f, 1f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        heartbeatAnimator.setDuration(1000);
        heartbeatAnimator.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet = heartbeatAnimator;
        heartbeatAnimator.start();
    }

}
