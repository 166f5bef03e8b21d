package ad.sdk.view.base.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;
import com.media.AdMediaContainer;

import ad.sdk.core.core.base.AdConfig;
import adsdk.core.AdSdkManager;
import ads.core.data.info.ui.AdViewUtils;
import ads.core.data.info.ui.DensityUtils;
import ads.core.data.info.log.IntPair;
import ads.core.data.info.log.Logger2;
import ad.sdk.core.view.util.ScreenUtils;
import ad.sdk.view.base.AdItemView;
import ad.sdk.view.base.ViewHolder;
import ads.core.view.widget.banner.NativeAdView;
import ads.agent.base.AdRegistry;
import ad.sdk.view.layout.MediaViewHelper;

public class AdPopupView extends NativeAdView {

    public AdMediaContainer mediaContainer;
    public ViewGroup rootView;
    public RelativeLayout contentLayout;
    public ImageView closeView;
    public ImageView skipView;
    public ImageView touchView;

    public ImageView iconView;
    public ImageView closeButton;

    public String adUrl = Base64DecryptUtils.decrypt(new byte[]{}, 203);
    public String state;

    public AdPopupView(@NonNull Context context, AdItemView tracker) {
        super(context, tracker);
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams flp;
        if (TextUtils.equals(state = tracker.getState(), Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            mediaContainer = new AdMediaContainer(getContext());
            rootView.addView(mediaContainer);
            flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.sfw, null);
            contentLayout = rootView.findViewById(R.id.t52);
            mediaContainer = rootView.findViewById(R.id.kgg);
            closeView = rootView.findViewById(R.id.yiq);
            skipView = rootView.findViewById(R.id.qyp);
            touchView = rootView.findViewById(R.id.rxx);

            iconView = rootView.findViewById(R.id.mp);
            closeButton = rootView.findViewById(R.id.zau);
            flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewHolder.ViewHolderBuilder holderBuilder = new ViewHolder.ViewHolderBuilder(rootView);
        holderBuilder.setViewId(R.id.kgg);
        adHolder = holderBuilder;
        setupClickListeners();
        adContainer.add(contentLayout);
        adContainer.add(mediaContainer);

        flp.gravity = Gravity.CENTER;
        addView(rootView, flp);
    }

    @Override
    public boolean setupLayout() {
        IntPair windowSize = ScreenUtils.getScreenSize(AdRegistry.getActivity().getApplication());
        int height, width, leftMargin, topMargin;
        width = Integer.parseInt(tracker.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 13)));
        height = Integer.parseInt(tracker.getParam(HexDecryptUtils.decrypt(new byte[]{}, 125)));
        leftMargin = Integer.parseInt(tracker.getParam(HexDecryptUtils.decrypt(new byte[]{}, 206)));
        topMargin = Integer.parseInt(tracker.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
        FrameLayout.LayoutParams flp;
        if (tracker.getPlacement().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 94))
                || tracker.getPlacement().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 189))) {
            flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Logger2.logInfo(adUrl, HexDecryptUtils.decrypt(new byte[]{}, 161) + tracker.getTrackingId());
        try {
            String adType = !TextUtils.isEmpty(tracker.getAdType()) ? tracker.getAdType().toLowerCase() : "";
            if (state.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.gravity = Gravity.CENTER;
            } else if (state.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                int spacesPx = DensityUtils.dp2px(getContext(), 10);
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 94) + tracker.getPlacement());
                if (tracker.getPlacement().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 112))
                || tracker.getPlacement().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 201))) {

                    flp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    flp.gravity = Gravity.CENTER;
                } else {
                    this.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
                    flp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                if (TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 149))) {
                    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                    lp.height = lp.width = windowSize.getFirst();
                    contentLayout.setLayoutParams(lp);
                }

                String placement = tracker.getSlotName();
                int orientation = AdSdkManager.obtainInstance().getActiveActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 255)) && placement.contains(HexDecryptUtils.decrypt(new byte[]{}, 229)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                    lp.width = windowSize.getFirst() * 3 / 4;
                    lp.height = lp.width * 3 / 4;
                    contentLayout.setLayoutParams(lp);
                }
                if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 183))
                        || TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 159))
                        || TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
                    contentLayout.setPadding(spacesPx, spacesPx, spacesPx, spacesPx);
                    contentLayout.setBackgroundResource(R.drawable.clt);
                    if (AdConfig.getInstance().getAdLayoutType() == 0) {
                        skipView.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.rmh).setVisibility(View.VISIBLE);
                        closeView.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                    int touchPs = tracker.getIntParam(HexDecryptUtils.decrypt(new byte[]{}, 192));
                    Logger2.logEvent(adUrl, HexDecryptUtils.decrypt(new byte[]{}, 62) + touchPs);
                    if (touchPs > 0) {
                        touchView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        // 限制在 10 到 20 之间
                        touchPs = touchPs < 10 ? 10: touchPs >= 20 ? 20: touchPs;
                        setMiColseClick(touchPs);
                    }
                }
            } else {
                state = HexDecryptUtils.decrypt(new byte[]{}, 63);
                if (topMargin > windowSize.getSecond()) {
                    tracker.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 214), "", "");
                    return false;
                } else if (topMargin + height > windowSize.getSecond()) {
                    height = windowSize.getSecond() - topMargin;
                    leftMargin = (windowSize.getFirst() - width) / 2;
                }

                if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 28)) && width < DensityUtils.dp2px(AdSdkManager.obtainInstance().getActiveContext(), 240))  {
                    width = height = DensityUtils.dp2px(AdSdkManager.obtainInstance().getActiveContext(), 240);
                }
                flp.width = width;
                flp.height = height;
                flp.topMargin = topMargin;
                flp.leftMargin = leftMargin;

                if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 100))) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    flp.height = lp.height = (int) (width * 0.9);
                    rootView.setLayoutParams(lp);
                }
                tracker.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 98), String.valueOf(width));
                tracker.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 1), String.valueOf(height));
                tracker.setParam(HexDecryptUtils.decrypt(new byte[]{}, 102), String.valueOf(leftMargin));
                tracker.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 79), String.valueOf(topMargin));

                if (TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 84))
                        || TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 138))) {
                    int spacesPx = DensityUtils.dp2px(getContext(), 5f);
                    contentLayout.setPadding(spacesPx, spacesPx, spacesPx, spacesPx);
                    contentLayout.setBackgroundResource(R.drawable.clt);
                    skipView.setVisibility(View.VISIBLE);
                }

                ViewGroup.LayoutParams adLayoutParams = mediaContainer.getLayoutParams();
                if (AdViewUtils.isTablet(AdSdkManager.obtainInstance().getActiveActivity())) {
                    adLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    adLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mediaContainer.setRatio((float) 1);
                    mediaContainer.setScreenOrientation(0);
                }
                mediaContainer.setLayoutParams(adLayoutParams);
            }
            setLayoutParams(flp);
        } catch (Exception e) {
            tracker.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 89), "", "");
            Logger2.logError(adUrl, HexDecryptUtils.decrypt(new byte[]{}, 198) + tracker.getTrackingId() + Base64DecryptUtils.decrypt(new byte[]{}, 220), e);
            return false;
        }
        return true;
    }

    private void setMiColseClick(float size) {
        if (size <= 10) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeButton.getLayoutParams());
            params.setMargins(22, 22, 0, 0);
            closeButton.setLayoutParams(params);
        }
        closeButton.getLayoutParams().width = DensityUtils.dp2px(AdSdkManager.obtainInstance().getApplication(), size);
        closeButton.getLayoutParams().height = DensityUtils.dp2px(AdSdkManager.obtainInstance().getApplication(), size);
        closeButton.requestLayout();
    }

    public static String getAdUrl(AdPopupView popupView) {
        return popupView.adUrl;
    }

    @Override
    public String getTitleText() {
        return tracker.getState();
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        mediaContainer.addView(view, flp);
        MediaViewHelper.onMediaViewAdded(view);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        mediaContainer.addView(imageView, flp);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
    }

    @Override
    public void onClick() {
        String adType = !TextUtils.isEmpty(tracker.getAdType()) ?  tracker.getAdType().toLowerCase() : "";
        if (TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 245))
                && Base64DecryptUtils.decrypt(new byte[]{}, 161).equals(state)) {
            Logger2.logEvent(adUrl, HexDecryptUtils.decrypt(new byte[]{}, 187));
            setMiColseClick(20);
        }
    }

    public final void setupClickListeners() {
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyAd();
                }
            });
        }

        if (skipView != null) {
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyAd();
                }
            });
        }

        if (touchView != null) {
            touchView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger2.logEvent(adUrl, HexDecryptUtils.decrypt(new byte[]{}, 41));
                    return true;
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.logEvent(adUrl, Base64DecryptUtils.decrypt(new byte[]{}, 217));
                    destroyAd();
                }
            });
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截背景点击
            }
        });
    }
}
