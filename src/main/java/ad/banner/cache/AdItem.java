package ad.banner.cache;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;
import ads.agent.base.AdRegistry;
import ads.agent.base.AdSlotType;
import ad.stats.AdStatsReporter;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.AdViewUtils;
import adsdk.core.AdSdkManager;
import ads.splash.config.SplashAdManager;

public class AdItem {
    public static AdItem instance;
    public String slotId;
    public AdCallback callback;
    public FrameLayout adLayout;
    public String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 207);

    public static AdItem getInstance() {
        if (instance == null) {
            instance = new AdItem();
        }
        return instance;
    }

    public void show(AdCallback listener, AdContainer adContainer) {
        callback = listener;
        loadSplash(listener.getSlotId(), adContainer);
    }

    public void load(AdCallback listener) {
        callback = listener;
        loadSplash(listener.getSlotId(), null);
    }

    public void onClose(AdCallback adCallback) {

    }

    // Releases the callback (or reports the event without one) and detaches the splash layout.
    public final void notifyAndFinish() {
        if (callback != null) {
            AdSlotType.getInstance().showAd(callback.getAdId());
            callback.release();
        } else {
            AdCallback.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 67), AdCallback.Event.SHOW, slotId);
        }

        AdViewUtils.detach(adLayout);
    }

    public final void loadSplash(String adId, AdContainer adContainer) {
        Activity activity;
        if (adContainer != null) {
            activity = adContainer.getActivity();
        } else {
            activity = AdSdkManager.getInstance().getActiveActivity();
        }
        if (activity == null) {
            if (callback != null) {
                callback.report(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 80), "", "");
            } else {
                AdCallback.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 127), AdCallback.Event.ERROR, slotId);
            }
            notifyAndFinish();
            return;
        }
        slotId = adId;
        String content = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 19) + slotId;
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 184), content);
        MMAdSplash splash = new MMAdSplash(activity, slotId);
        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.supportDeeplink = true;
        config.splashAdTimeOut = 6000;
        config.setSplashActivity(activity);
        adLayout = new FrameLayout(activity);
        try {

            if (adContainer != null) {
                adContainer.renderInto(adLayout, HexDecryptUtils.decrypt(new byte[]{}, 91));

            } else {
                View holderView = SplashAdManager.getInstance()
                        .createView(AdSdkManager.getInstance().getContext(), false);
                if (holderView != null) {
                    adLayout.addView(holderView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                AdRegistry.getInstance().getContainer(HexDecryptUtils.decrypt(new byte[]{}, 26))
                        .addView(adLayout, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            config.setSplashContainer(adLayout);
            config.sloganColor = Color.WHITE;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        content = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 10);
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 96), content);
        splash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String content = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 56);
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 211), content);
                AdStatsReporter.reportShowStart();
                AdStatsReporter.reportShow(callback);

                if (callback != null) {
                    callback.notifyShowStart();
                    callback.notifyShowEnd();
                } else {
                    AdCallback.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 119), AdCallback.Event.SHOW_SUCCESS, slotId);
                }
            }

            @Override
            public void onAdDismissed() {
                String content = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 139);
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 63), content);

                if (callback != null) {
                    callback.notifyDismiss();
                }
                notifyAndFinish();
            }

            @Override
            public void onAdClicked() {
                String content = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 24);
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 229), content);

                if (callback != null) {
                    callback.notifyClick();
                } else {
                    AdCallback.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 196), AdCallback.Event.CLICK, slotId);
                }
            }

            @Override
            public void onAdSkip() {
                String content = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 147);
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 141), content);
                if (callback != null) {
                    callback.notifyDismiss();
                }
                notifyAndFinish();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                String content = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 173) + mmAdError.errorCode +
                        Base64DecryptUtils.decrypt(new byte[]{}, 151) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 179) + mmAdError.errorMessage;
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 221), content);
                if (callback != null) {
                    callback.report(Base64DecryptUtils.decrypt(new byte[]{}, 224), "", String.valueOf(mmAdError.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 209) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 230) + mmAdError.errorMessage);
                } else {
                    AdCallback.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 20), AdCallback.Event.ERROR, slotId);
                }
                notifyAndFinish();
            }
        });
    }
}
