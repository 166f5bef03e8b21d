package ad.sdk.view.base.layout;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;
import com.melsavan.RippleLoadingView;
import com.media.AdMediaContainer;

import ad.sdk.view.base.AdItemView;
import ad.sdk.view.base.ViewHolder;
import ads.core.view.widget.banner.NativeAdView;
import ads.agent.base.AdCallback;
import ad.sdk.view.core.AdInfo;
import ads.core.data.info.log.Logger2;
import ads.splash.config.SplashAdManager;
import image.ImageLoader;

public class SplashAdView extends NativeAdView {
    public CountDownTimer countDownTimer;
    public AdMediaContainer mediaContainer;
    public ViewGroup rootView;
    public LinearLayout logoLayout;
    public TextView countdownText;

    public SplashAdView(Context context, AdItemView adItem) {
        super(context, adItem);
    }

    @Override
    public void initViews() {
        int orientation = SplashAdManager.getInstance().cacheEnabled();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.x1n, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.mwc, null);
        }

        TextView adTitle = rootView.findViewById(R.id.title_text);
        countdownText = rootView.findViewById(R.id.yiq);
        mediaContainer = rootView.findViewById(R.id.kgg);
        TextView adSubtitle = rootView.findViewById(R.id.uh6);
        RippleLoadingView rippleLoadingView = rootView.findViewById(R.id.spo);

        View sdkClickButtonView = rippleLoadingView.getButtonView();
        sdkClickButtonView.setId(R.id.iw1);

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.smh);

        ViewHolder.ViewHolderBuilder viewHolderBuilder = new ViewHolder.ViewHolderBuilder(rootView);
        viewHolderBuilder.setGravity(R.id.iw1);
        viewHolderBuilder.setColor(R.id.title_text);
        viewHolderBuilder.setHeight(R.id.uh6);
        viewHolderBuilder.setWidth(R.id.kgg);
        viewHolderBuilder.setAlpha(R.id.smh);
        this.adHolder = viewHolderBuilder;

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mediaContainer.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mediaContainer.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        countDownTimer = new MyCountDownTimer(4000L, 100L);

        View bottomLine = rootView.findViewById(R.id.t52);
        bottomLine.setBackgroundColor(Color.WHITE);
        bottomLine.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomLine.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);

        bottomLine.setLayoutParams(layoutParams);
        adContainer.add(bottomLine);

        if (nativeAd == null) {
            return;
        }

        if (rippleLoadingView != null) {
            rippleLoadingView.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 64)));
            rippleLoadingView.setRipplesColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 245)));
        }

        String subtitleText = "";
        if (!TextUtils.isEmpty(nativeAd.getSubtitle())) {
            subtitleText = nativeAd.getSubtitle();
        }

        String titleText = Base64DecryptUtils.decrypt(new byte[]{}, 241);
        if (!TextUtils.isEmpty(nativeAd.getImageUrl2())) {
            titleText = nativeAd.getImageUrl2();
        }

        String buttonText = Base64DecryptUtils.decrypt(new byte[]{}, 250);
        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            buttonText = nativeAd.getTitle();
        }

        if (adTitle != null && !TextUtils.isEmpty(titleText)) {
            adTitle.setText(titleText);
        }

        if ((!TextUtils.isEmpty(subtitleText)) || !TextUtils.isEmpty(titleText)) {
            if (TextUtils.isEmpty(subtitleText)){
                subtitleText = titleText;
            }
            adSubtitle.setVisibility(VISIBLE);
            adSubtitle.setText(subtitleText);
        }

        adContainer.add(mediaContainer);
        adContainer.add(rippleLoadingView);

        rippleLoadingView.getButtonView().setText(buttonText);

        showAppInfo();

        setListener(rippleLoadingView);

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 155));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
    }

    @Override
    public void destroyAd() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.destroyAd();
    }

    @Override
    public void showAd(AdInfo item, String url) {
        super.showAd(item, url);

        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void setListener(RippleLoadingView rippleLoadingView) {
        View sdkClickButtonView = rippleLoadingView.getButtonView();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyAd();
            }
        });

        setDownloadListener(sdkClickButtonView);
    }

    public final void showAppInfo() {
        TextView appName = rootView.findViewById(R.id.fkj);
        TextView appVersion = rootView.findViewById(R.id.fau);
        ImageView icon = rootView.findViewById(R.id.wem);

        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);

            String name = packageInfo.applicationInfo.loadLabel(packageManager).toString();

            appName.setText(name);
            appVersion.setText(packageInfo.versionName);

            Drawable drawable = packageInfo.applicationInfo.loadIcon(packageManager);

            icon.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 194);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.CENTER;

        mediaContainer.setRatio(4.0f / 3.0f);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 166) + 4.0f / 3.0f);

        setupMedia(mediaContainer, null);
        mediaContainer.addView(mediaView, rootParams);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        mediaContainer.addView(logoLayout, params);

        setGGLogo(logoLayout);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        if (bitmap == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 95));

            if (tracker.getStatus() != -1) {
                tracker.track(Base64DecryptUtils.decrypt(new byte[]{}, 90), "");
            } else {
                AdCallback.reportEvent(tracker.getTrackId(HexDecryptUtils.decrypt(new byte[]{}, 110)), AdCallback.Type.EVENT, tracker.getMessage());
            }

            imageLoaded = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.jbe);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = width * 1.0f / height;

        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        imageViewParams.gravity = Gravity.CENTER;
        if (width < 150 || height < 150) {
            imageViewParams.width = width;
            imageViewParams.height = height;
        }

        if (width > height) {
            mediaContainer.setRatio(ratio);
        }

        mediaContainer.addView(imageView, imageViewParams);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        mediaContainer.addView(logoLayout, params);

        setGGLogo(logoLayout);
    }

    public final void setupMedia(AdMediaContainer mediaContainer, Bitmap bitmap) {
        if (bitmap != null) {
            mediaContainer.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.tlx);
            mediaContainer.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            String imagePath = getImageUrl();
            if (!TextUtils.isEmpty(imagePath)) {
                ImageView imageView = createImageView(getContext(), null);
                mediaContainer.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.tlx);
                mediaContainer.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                loadImage(imagePath, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (tracker == null) {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 229));
                            return;
                        }

                        if (bitmap == null) {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 49));
                            return;
                        }

                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 170));
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String url, String error) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 197) + error);
                    }
                });
            }
        }

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 225));
    }

    @Override
    public boolean applyFullScreenLayout() {
        // 创建一个 LayoutParams 来设置ViewGroup的属性，使其占满父布局的宽度和高度
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,    // 宽度：占满父容器
                ViewGroup.LayoutParams.MATCH_PARENT     // 高度：占满父容器
        );
        layoutParams.gravity = Gravity.CENTER;

        this.setLayoutParams(layoutParams);

        return true;
    }

    private class MyCountDownTimer extends CountDownTimer {
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            destroyAd();
        }

        @Override
        public void onTick(long time) {
            long seconds = time / 1000;

            if (getCountdownText(SplashAdView.this) != null && seconds < 4) {
                getCountdownText(SplashAdView.this).setVisibility(VISIBLE);
                getCountdownText(SplashAdView.this).setText(Base64DecryptUtils.decrypt(new byte[]{}, 174) + (seconds + 1) + Base64DecryptUtils.decrypt(new byte[]{}, 181));
            }
        }
    }

    public static TextView getCountdownText(SplashAdView adView) {
        return adView.countdownText;
    }

    public static AdCallback getTracker(SplashAdView adView) {
        return adView.tracker;
    }

}
