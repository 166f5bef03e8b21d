package ad.sdk.view.base.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;
import com.media.AdMediaContainer;
import com.melsavan.RippleLoadingView;

import java.util.List;

import ads.agent.base.AdCallback;
import ad.sdk.core.AdResult;
import image.ImageLoader;
import ads.core.data.info.log.DimenResolver;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.DensityUtils;
import ad.sdk.view.base.AdItemView;
import ad.sdk.view.base.ViewHolder;
import ads.core.view.widget.banner.NativeAdView;

/**
 * 弹窗广告展示控件
 */
public class AdDialogView extends NativeAdView {

    public int layoutResId;
    public TextView titleView; // 标题
    public FrameLayout adContainer2;
    public int adType; //广告类型
    public View animatedView; //动画控件
    public int preDrawCount;
    public ChildViewCloseListener closeListener2;
    public int screenWidth;
    public int screenHeight;
    public View contentView; //组装内容
    public int orientation; //屏幕显示方向
    public View closeView;
    public TextView descriptionView;
    public AdMediaContainer mediaLayout;
    public TextView buttonView; //按钮view
    public LinearLayout ggLogoBar;
    public int topMarginPx; //顶部间距（像素）

    public AdDialogView(@NonNull Context context, @NonNull AdItemView adItemView) {
        super(context, adItemView);
    }

    private void setDialog15TopLayoutParams(AdMediaContainer adMediaContainer) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adMediaContainer.getLayoutParams();
        int topPaddingPx = DensityUtils.dpToPx(getContext(), 44);
        params.topMargin = topPaddingPx + params.topMargin;
        adMediaContainer.setLayoutParams(params);

        RelativeLayout textLayout = contentView.findViewById(R.id.gzl);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        textParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textParams.weight = 0f;
        textLayout.setLayoutParams(textParams);
        RelativeLayout adLayout = contentView.findViewById(R.id.nzz);
        LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
        adParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        adLayout.setLayoutParams(adParams);
    }

    public static Bitmap setPreviewBitmap(AdDialogView view, Bitmap bitmap) {
        view.previewBitmap = bitmap;
        return bitmap;
    }

    public static int incrementPreDrawCount(AdDialogView view) {
        return view.preDrawCount++;
    }

    public static AdCallback getAdInfo(AdDialogView view) {
        return view.adData;
    }

    public static View getContentView(AdDialogView view) {
        return view.contentView;
    }

    public static AdCallback getAdCallback(AdDialogView view) {
        return view.adData;
    }

    public static Bitmap getPreviewBitmap(AdDialogView view) {
        return view.previewBitmap;
    }

    public static FrameLayout getAdContainer(AdDialogView view) {
        return view.adContainer2;
    }

    public static int getAdType(AdDialogView view) {
        return view.adType;
    }

    public static ChildViewCloseListener getCloseListener(AdDialogView view) {
        return view.closeListener2;
    }

    public static View getAnimatedView(AdDialogView view) {
        return view.animatedView;
    }

    public static AdItemView getBannerView(AdDialogView view) {
        return view.nativeAd;
    }

    public static int getPreDrawCount(AdDialogView view) {
        return view.preDrawCount;
    }

    public static AdCallback getAdSettings(AdDialogView view) {
        return view.adData;
    }

    public ViewHolder.Builder getBuilder() {
        if (adHolder != null) {
            return adHolder;
        }
        adHolder = new ViewHolder.Builder(contentView);
        adHolder.setWidth(R.id.kgg);
        adHolder.setAlpha(R.id.smh);
        adHolder.setGravity(R.id.iw1);
        adHolder.setColor(R.id.title_text);
        adHolder.setHeight(R.id.uh6);
        return adHolder;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public AdMediaContainer getMediaLayout() {
        return mediaLayout;
    }

    @Override
    public void onClick() {
        super.onClick();
        try {
            if (adType == 19 || adType == 20 || adType == 21) {
                int delayMillis = DensityUtils.dpToPx(getContext(), 25);
                ViewGroup.LayoutParams params = closeView.getLayoutParams();
                params.width = delayMillis;
                params.height = delayMillis;
                closeView.setLayoutParams(params);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 149));
            }
        } catch (Exception ignore) {
        }
    }

    public void setChildViewCloseListener(ChildViewCloseListener closeListener) {
        this.closeListener2 = closeListener;
    }

    /**
     * 布局view
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        //图片view
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.jbe);

        //图片宽高
        int wPx = bitmap.getWidth();
        int hPx = bitmap.getHeight();

        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bannerParams.gravity = Gravity.CENTER;
        if (wPx == hPx && (wPx < 150 || hPx < 150)) {
            bannerParams.width = wPx;
            bannerParams.height = hPx;
        }
        if (adType >= 9 && adType <= 17) {
            if (adType == 15) {
                int vInt = DensityUtils.dpToPx(getContext(), 4);
                int hInt = DensityUtils.dpToPx(getContext(), 2);
                imageView.setPadding(hInt, vInt, hInt, vInt);
                imageView.setBackgroundResource(R.drawable.thl);
            }
        } else {
            float nowRatio = (float) wPx / (float) hPx;
            if (nowRatio == 0) {
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(nowRatio);
            }
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 98) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 188) + mediaLayout.getRatio());
        if (adType != 15) {
            Bitmap cover = bitmap.copy(Bitmap.Config.RGB_565, true);
            nativeAd.setCover(cover);
            addMediaContent(mediaLayout, cover);
        }
        mediaLayout.addView(imageView, bannerParams);
        FrameLayout.LayoutParams ggLogoBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ggLogoBarParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(ggLogoBar, ggLogoBarParams);
        setGGLogo(ggLogoBar);
    }

    /**
     * 布局view
     */
    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaParams.gravity = Gravity.CENTER;
        mediaLayout.setRatio(1.6f);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 36) + 1.6f);
        addMediaContent(mediaLayout, nativeAd.getMediaBitmap());
        mediaLayout.addView(view, mediaParams);
        FrameLayout.LayoutParams ggLogoBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ggLogoBarParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(ggLogoBar, ggLogoBarParams);
        setGGLogo(ggLogoBar);

        if (adType == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }

    @Override
    public boolean updateLayout() {
        if (!TextUtils.isEmpty(adData.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 71))))
            topMarginPx = Integer.parseInt(adData.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 239)));
        FrameLayout.LayoutParams params;
        if (!adData.getPlatform().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 251)) && !adData.getPlatform().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER;
        if (getChildCount() == 1 && topMarginPx > 0) {
            View view = this.getChildAt(0);
            FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            childParams.gravity = Gravity.CENTER_HORIZONTAL;
            childParams.topMargin = topMarginPx;
        }
        setLayoutParams(params);
        return true;
    }

    /**
     * 关闭当前广告view
     *
     * @param reason 关闭原因
     */
    @Override
    public void closeAd(int reason) {
        super.closeAd(reason);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
    }

    @Override
    public void showAd(AdResult adResult, String msg) {
        super.showAd(adResult, msg);
        int showAdDelayTimeInt = getDisplayDelay(adData);
        if (showAdDelayTimeInt > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getAdContainer(AdDialogView.this) != null) {
                        getAdContainer(AdDialogView.this).setVisibility(VISIBLE);
                    }
                }
            }, showAdDelayTimeInt);
        } else {
            if (adContainer2 != null) {
                adContainer2.setVisibility(VISIBLE);
            }
        }
        if (adType == 15) {
            animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.t52), Base64DecryptUtils.decrypt(new byte[]{}, 123), screenHeight, 0);
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 114), 1, 0.8f, 1);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 39), 1, 0.8f, 1);
            animatorX.setRepeatCount(ObjectAnimator.INFINITE);
            animatorY.setRepeatCount(ObjectAnimator.INFINITE);
            set.setDuration(1000);
            set.play(animatorX).with(animatorY);
            animator = set;
            animator.start();
        }
    }

    public interface ChildViewCloseListener {
        int onChildClose(AdCallback adInfo);
    }

    public final void adjustCloseButton() {
        int sizeInt = 0;
        if (adType == 19) {
            sizeInt = DensityUtils.dpToPx(getContext(), 11);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 151));
        } else if (adType == 20 || adType == 23) {
            sizeInt = DensityUtils.dpToPx(getContext(), 15);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 245));
        } else if (adType == 21) {
            sizeInt = DensityUtils.dpToPx(getContext(), 20);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 80));
        } else if (adType == 22) {
            sizeInt = DensityUtils.dpToPx(getContext(), 10);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 145));
        } else if (adType == 32) {
            sizeInt = DensityUtils.dpToPx(getContext(), 32);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 218));
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 80));
        }
        if (sizeInt > 0) {
            try {
                ViewGroup.LayoutParams params = closeView.getLayoutParams();
                params.width = sizeInt;
                params.height = sizeInt;
                closeView.setLayoutParams(params);
                String countryStr = adData.getCountry().toLowerCase();
                if (!TextUtils.isEmpty(countryStr) && Base64DecryptUtils.decrypt(new byte[]{}, 28).equals(countryStr)) {
                    if (adContainer2 != null) {
                        LinearLayout.LayoutParams adContainerParams = (LinearLayout.LayoutParams) adContainer2.getLayoutParams();
                        adContainerParams.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adContainer2 != null) {
            adContainer2.setVisibility(INVISIBLE);
        }
    }

    public final void addMediaContent(final AdMediaContainer container, Bitmap bitmap) {
        if (bitmap != null) {
            float wPx = bitmap.getWidth();
            float hPx = bitmap.getHeight();
            if (orientation == 1) {
                if (adType >= 9 && adType <= 17) {
                    ImageView imageView = createImageView(getContext(), bitmap);
                    container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(R.drawable.tlx);
                    container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    if ((wPx / hPx) < 1.6666666f || wPx < 150 || hPx < 150) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 77) + 1.6666666f);
                        container.setRatio(1.6666666f);
                        ImageView imageView = createImageView(getContext(), bitmap);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageResource(R.drawable.tlx);
                        container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            } else {
                ImageView imageView = createImageView(getContext(), bitmap);
                container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.tlx);
                container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            final String imageURL = getImageUrl();
            if (!TextUtils.isEmpty(imageURL)) {
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.tlx);
                container.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageURL, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (getAdInfo(AdDialogView.this) != null) {
                            if (bitmap != null) {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 104));
                                getBannerView(AdDialogView.this).setCover(bitmap);
                                imageView.setImageBitmap(bitmap);
                            } else {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 53));
                                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 236)));
                            }
                        } else {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 219));
                        }
                    }

                    @Override
                    public void onError(String url, String msg) {
                        if (getAdSettings(AdDialogView.this) != null) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 172) + msg);
                            container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 161)));
                        } else {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 89));
                        }
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 61)));
            }
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 202));
    }

    @Override
    public void setupViews() {
        initLayout();
        adHolder = new ViewHolder.Builder(contentView);
        adHolder.setWidth(R.id.kgg);
        adHolder.setAlpha(R.id.smh);
        adHolder.setGravity(R.id.iw1);
        adHolder.setColor(R.id.title_text);
        adHolder.setHeight(R.id.uh6);
        //初始化view
        titleView = contentView.findViewById(R.id.title_text);
        closeView = contentView.findViewById(R.id.yiq);
        adContainer2 = contentView.findViewById(R.id.yy1);
        mediaLayout = contentView.findViewById(R.id.kgg);
        descriptionView = contentView.findViewById(R.id.uh6);
        buttonView = contentView.findViewById(R.id.iw1);
        if (buttonView == null) {
            RippleLoadingView loadingView = contentView.findViewById(R.id.spo);
            buttonView = loadingView.getButtonView();
            buttonView.setId(R.id.iw1);
            loadingView.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 187)));
            loadingView.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 16)));
        }
        ggLogoBar = new LinearLayout(getContext());
        ggLogoBar.setOrientation(LinearLayout.HORIZONTAL);
        ggLogoBar.setId(R.id.smh);
        View cusLogoView = contentView.findViewById(R.id.glf);
        animatedView = contentView.findViewById(R.id.t52);
        //加载动画的view
        clickViewList.add(animatedView);
        clickViewList.add(mediaLayout);
        // 类型10、12、14隐藏自有Logo
        if (cusLogoView != null) {
            if (adType == 10 || adType == 12 || adType == 14) {
                cusLogoView.setVisibility(GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animatedView.getLayoutParams();
                params.topMargin = 0;
                animatedView.setLayoutParams(params);
            } else {
                clickViewList.add(cusLogoView);
            }
        }

        if (adType == 15) {
            String iconUrl = nativeAd.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageView genImg = contentView.findViewById(R.id.iue);
                genImg.setVisibility(VISIBLE);
                adHolder.setRadius(R.id.iue);
                final ImageView finalView = genImg;
                ImageLoader.sharedInstance().loadImage(getContext(), iconUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (finalView != null) {
                            previewBitmap = bitmap;
                            finalView.setImageBitmap(previewBitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String msg) {
                    }
                });
            }
        }

        //标题字以外的文案，作为文案显示
        String descStr = !TextUtils.isEmpty(nativeAd.getSubtitle()) ? nativeAd.getSubtitle() : "";
        //获取广告的标题
        String titleStr = !TextUtils.isEmpty(nativeAd.getImageUrl2()) ? nativeAd.getImageUrl2() : HexDecryptUtils.decrypt(new byte[]{}, 242);
        //关于Button buttonText：当前有一些比较特殊，就是会把标题字作为button的内容
        String buttonStr = !TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getTitle() : Base64DecryptUtils.decrypt(new byte[]{}, 46);
        if (titleView != null) {
            if (!TextUtils.isEmpty(titleStr)) {
                titleView.setText(titleStr);
            }
            adHolder.setColor(R.id.title_text);
        }
        if (!TextUtils.isEmpty(descStr) || !TextUtils.isEmpty(titleStr)) {
            if (adType == 3 || adType == 6) {
                descStr = titleStr + Base64DecryptUtils.decrypt(new byte[]{}, 147) + descStr;
            } else if (TextUtils.isEmpty(descStr)) {
                descStr = titleStr;
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(VISIBLE);
                descriptionView.setText(descStr);
                adHolder.setHeight(R.id.uh6);
            }
        }
        if (buttonView != null) {
            clickViewList.add(buttonView);
            buttonView.setText(buttonStr);
            adHolder.setHeight(buttonView.getId());
        }
        bindClickListeners();
        //调整关闭按钮
        adjustCloseButton();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        configureOrientation(mediaLayout, params);
        if (adType == 15) {
            params.height = -1;
            params.topMargin = DimenResolver.getPixelDimen(getContext());
        } else {
            params.gravity = Gravity.CENTER;
            if (orientation == 1) {
                try {
                    String countryStr = adData.getCountry().toLowerCase();
                    if (TextUtils.equals(countryStr, Base64DecryptUtils.decrypt(new byte[]{}, 91)) || TextUtils.equals(countryStr, HexDecryptUtils.decrypt(new byte[]{}, 152)) || TextUtils.equals(countryStr, HexDecryptUtils.decrypt(new byte[]{}, 72)) || TextUtils.equals(countryStr, HexDecryptUtils.decrypt(new byte[]{}, 136))) {
                        params.leftMargin = params.rightMargin = DensityUtils.dpToPx(getContext(), 10);
                    }
                } catch (Exception ignore) {
                }
            }
        }
        addView(contentView, params);
        int showAdDelayTimeInt = getDisplayDelay(adData);
        if (showAdDelayTimeInt > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getAdContainer(AdDialogView.this) != null) {
                        getAdContainer(AdDialogView.this).setVisibility(VISIBLE);
                    }
                }
            }, showAdDelayTimeInt);
        } else {
            if (adContainer2 != null) {
                adContainer2.setVisibility(VISIBLE);
            }
        }

        if (adType == 15) {
            animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.t52), HexDecryptUtils.decrypt(new byte[]{}, 192), screenHeight, 0);
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 69), 1, 0.8f, 1);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 18), 1, 0.8f, 1);
            animatorX.setRepeatCount(ObjectAnimator.INFINITE);
            animatorY.setRepeatCount(ObjectAnimator.INFINITE);
            set.setDuration(1000);
            set.play(animatorX).with(animatorY);
            animator = set;
            animator.start();
        }
    }

    // 按广告类型选择并加载布局
    public final void initLayout() {
        adType = adData.getType();
        switch (adType) {
            case 1:
                layoutResId = R.layout.cyv;
                break;
            case 2:
                layoutResId = R.layout.eua;
                break;
            case 4:
                layoutResId = R.layout.i9y;
                break;
            case 5:
                layoutResId = R.layout.epo;
                break;
            case 6:
                layoutResId = R.layout.p11;
                break;
            case 7:
                layoutResId = R.layout.awp;
                break;
            case 8:
                layoutResId = R.layout.u6g;
                break;
            case 32:
                layoutResId = R.layout.ows;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.o_n;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.mo3;
                break;
            case 3:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.ows;
                break;
            case 24:
            case 25:
            case 26:
            case 11:
            case 12:
                layoutResId = R.layout.aom;
                break;
            case 15:
                layoutResId = R.layout.sqg;
                break;
            default:
                adData.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 93));
                adType = 3;
                layoutResId = R.layout.ows;
                break;
        }
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        if (!adData.getPlatform().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 124)) && !adData.getPlatform().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
            setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
        }
    }

    @Override
    public String getViewTag() {
        return HexDecryptUtils.decrypt(new byte[]{}, 114);
    }

    public final void configureOrientation(final AdMediaContainer container, FrameLayout.LayoutParams params) {
        WindowManager wm = (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 2));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (screenWidth > screenHeight) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 200));
            orientation = 0; //横屏
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.height = -1;
            container.setLayoutParams(containerParams);
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 36));
            orientation = 1; //竖屏
        }
        container.setScreenOrientation(orientation);
        if (orientation == 0) {
            params.width = -2;
            params.height = -1;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 230));
            preDrawCount = 0;
            if (adType == 2 || adType == 5) {
                final View adCap = contentView.findViewById(R.id.o1o);
                if (adCap != null) {
                    ViewGroup.LayoutParams capParams = adCap.getLayoutParams();
                    capParams.width = -2;
                    adCap.setLayoutParams(capParams);
                }
            }
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (getPreDrawCount(AdDialogView.this) > 1) {
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    ViewGroup.LayoutParams animParams = getAnimatedView(AdDialogView.this).getLayoutParams();
                    if (animParams != null) {
                        int paddingLeft = getAnimatedView(AdDialogView.this).getPaddingLeft();
                        int paddingRight = getAnimatedView(AdDialogView.this).getPaddingRight();
                        int adWidth = 0;
                        if (getAdType(AdDialogView.this) >= 9 && getAdType(AdDialogView.this) <= 17) {
                            adWidth = container.getWidth() + paddingLeft + paddingRight + (2 * DensityUtils.dpToPx(AdDialogView.this.getContext(), 10));
                        } else {
                            adWidth = container.getWidth() + paddingLeft + paddingRight;
                        }
                        int conWidth = getContentView(AdDialogView.this).getHeight() * 9 / 10;
                        ViewGroup.LayoutParams p = container.getLayoutParams();
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 245) + adWidth + HexDecryptUtils.decrypt(new byte[]{}, 242) + container.getHeight() + Base64DecryptUtils.decrypt(new byte[]{}, 109) + container.getRatio());
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 239) + adWidth + HexDecryptUtils.decrypt(new byte[]{}, 116) + conWidth);
                        if (adWidth < conWidth) {
                            if (getAdType(AdDialogView.this) >= 9 && getAdType(AdDialogView.this) <= 17) {
                                p.width = conWidth - paddingLeft - paddingRight - (2 * DensityUtils.dpToPx(AdDialogView.this.getContext(), 10));
                            } else {
                                p.width = conWidth - paddingLeft - paddingRight;
                            }
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 30) + (p.width));
                            container.setRatio((float) p.width / container.getHeight());
                            container.setLayoutParams(p); //重新设置图片的显示样式
                            adWidth = conWidth;
                        } else {
                            float nowRatio = (float) container.getWidth() / (float) container.getHeight();
                            float adRatio = container.getRatio();
                            if (container.getRatio() != 0 && (nowRatio > adRatio + 1 || nowRatio < adRatio - 1)) {
                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 48) + container.getRatio());
                                p.width = (int) (container.getHeight() * container.getRatio());
                                container.setRatio(0);
                                container.setLayoutParams(p);
                                if (getAdType(AdDialogView.this) >= 9 && getAdType(AdDialogView.this) <= 17) {
                                    adWidth = p.width + paddingLeft + paddingRight + (2 * DensityUtils.dpToPx(AdDialogView.this.getContext(), 10));

                                } else {
                                    adWidth = p.width + paddingLeft + paddingRight;
                                }
                            } else if (container.getRatio() == 0) {
                                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 220) + container.getRatio());
                                p.width = (int) (container.getHeight() * 1.6);
                                container.setRatio(1.6f);
                                container.setLayoutParams(p);
                                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 88) + p.width + Base64DecryptUtils.decrypt(new byte[]{}, 50) + p.height);
                                if (getAdType(AdDialogView.this) >= 9 && getAdType(AdDialogView.this) <= 17) {
                                    adWidth = p.width + paddingLeft + paddingRight + (2 * DensityUtils.dpToPx(AdDialogView.this.getContext(), 10));
                                } else {
                                    adWidth = p.width + paddingLeft + paddingRight;
                                }
                            } else if (container.getRatio() == 0) {
                                Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 121) + container.getRatio());
                                p.width = (int) (container.getHeight() * 1.6);
                                container.setRatio(1.6f);
                                container.setLayoutParams(p);
                                Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 168) + p.width + HexDecryptUtils.decrypt(new byte[]{}, 161) + p.height);
                                if (getAdType(AdDialogView.this) >= 9 && getAdType(AdDialogView.this) <= 17) {
                                    adWidth = p.width + paddingLeft + paddingRight + (2 * DensityUtils.dpToPx(AdDialogView.this.getContext(), 10));
                                } else {
                                    adWidth = p.width + paddingLeft + paddingRight;
                                }
                            } else if (container.getRatio() == 0) {
                                Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 249) + container.getRatio());
                                p.width = (int) (container.getHeight() * 1.6);
                                container.setRatio(1.6f);
                                container.setLayoutParams(p);
                                Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 2) + p.width + HexDecryptUtils.decrypt(new byte[]{}, 24) + p.height);
                                if (getAdType(AdDialogView.this) >= 9 && getAdType(AdDialogView.this) <= 17) {
                                    adWidth = p.width + paddingLeft + paddingRight + (2 * DensityUtils.dpToPx(AdDialogView.this.getContext(), 10));
                                } else {
                                    adWidth = p.width + paddingLeft + paddingRight;
                                }
                            }
                        }
                        animParams.width = adWidth;
                        animParams.height = -1;
                        getAnimatedView(AdDialogView.this).setLayoutParams(animParams);
                    }
                    incrementPreDrawCount(AdDialogView.this);
                    return false;
                }
            });
        }
    }

    public final void bindClickListeners() {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCloseListener(AdDialogView.this) != null) {
                    int res = getCloseListener(AdDialogView.this).onChildClose(getAdCallback(AdDialogView.this));
                    if (res == 1) {
                        closeAd(0);
                    } else {
                        destroyAd();
                    }
                } else {
                    destroyAd();
                }
            }
        });
        setDownloadListener(buttonView);
        // 空监听，拦截背景上的点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

}
