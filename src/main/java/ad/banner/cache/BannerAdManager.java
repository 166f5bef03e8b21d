package ad.banner.cache;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.HashMap;
import java.util.List;

import ads.core.data.info.log.DeviceUtils;
import ads.core.data.info.log.IntPair;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.DelayedTaskRunner;
import ads.core.data.info.ui.AdViewUtils;
import ads.core.data.info.ui.DensityUtils;
import adsdk.core.AdSdkManager;
import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;
import ad.stats.AdStatsReporter;

/**
 * 管理 banner 广告
 */
public class BannerAdManager {
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> layouts = new SparseArray<>();
    public SparseArray<AdCallback> pendingEntries = new SparseArray<>();
    public HashMap<Integer, String> triggerIds = new HashMap<>();

    public int loadDelayMs = 0;
    public int adLimit;

    /**
     * 加载 banner 广告
     */
    public void loadBanner(final AdCallback callback, AdContainer container) {
        Activity hostActivity = container.getActivity();
        if (hostActivity == null) {
            Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 243),
                    Base64DecryptUtils.decrypt(new byte[]{}, 15));
            callback.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 41), "", "");
            return;
        }
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 76),
                HexDecryptUtils.decrypt(new byte[]{}, 14));

        MMAdConfig adConfig = new MMAdConfig();
        final FrameLayout fl = new FrameLayout(hostActivity);
        FrameLayout.LayoutParams flLP = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flLP.gravity = Gravity.BOTTOM | Gravity.CENTER;
        fl.setLayoutParams(flLP);

        container.renderInto(fl, HexDecryptUtils.decrypt(new byte[]{}, 147));
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        adConfig.viewWidth = DensityUtils.computeWidth(hostActivity, this.adLimit);
        adConfig.viewHeight = adConfig.viewWidth * 54 / 360;
        adConfig.setBannerContainer(fl);
        adConfig.setBannerActivity(hostActivity);

        final MMAdBanner mmAdBanner = new MMAdBanner(hostActivity, callback.getPlacementId());
        mmAdBanner.onCreate();
        mmAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 197) + error.errorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 141) + error.externalErrorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 45) + error.errorMessage;
                Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 109), msg);
                callback.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 143),
                        "", "" + error.errorCode, Base64DecryptUtils.decrypt(new byte[]{}, 27)
                                + error.externalErrorCode
                                + Base64DecryptUtils.decrypt(new byte[]{}, 199) + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                callback.markLoaded();
                if (callback.getState() == AdCallback.LOADED) {
                    if (ads != null && ads.size() > 0) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                                HexDecryptUtils.decrypt(new byte[]{}, 213));
                        showAd(callback, ads.get(0));
                    } else {
                        Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 196),
                                HexDecryptUtils.decrypt(new byte[]{}, 136));
                        callback.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 47),
                        Base64DecryptUtils.decrypt(new byte[]{}, 54), "", "");
                    }
                } else {
                    callback.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 85),
                            Base64DecryptUtils.decrypt(new byte[]{}, 69), "", "");
                }
            }
        });

        banners.put(callback.getId(), mmAdBanner);
        layouts.put(callback.getId(), fl);
        if (triggerIds != null) {
            triggerIds.put(callback.getId(), mmAdBanner.generateTriggerId());
        }
    }

    /**
     * 延迟加载 banner 广告
     */
    public void loadBannerDelayed(final AdCallback callback, final AdContainer container) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 161));
        DelayedTaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(callback, container);
            }
        }, loadDelayMs);
    }

    public boolean initialize(String... args) {
        IntPair screenSize = DeviceUtils.getDeviceMetrics(
                AdSdkManager.obtainInstance().getApplication());
        adLimit = screenSize.getFirst();
        int second = screenSize.getSecond();
        if (adLimit > second) {
            adLimit = second;
        }
        return true;
    }

    /**
     * 移除所有 banner 广告
     */
    public void removeAllBanners() {
        // 倒序遍历，删除元素时不会跳过后面的条目
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            FrameLayout fl = layouts.get(key);
            if (fl != null) {
                AdViewUtils.destroyView(fl);
                layouts.remove(key);
            }
        }
    }

    /**
     * 移除所有 banner 广告并暂存当前条目
     * */
    public void stashEntry(AdCallback callback) {
        removeAllBanners();
        if (callback != null) {
            MMAdBanner banner = banners.get(callback.getId());
            if (banner != null) {
                banners.remove(callback.getId());
            }
            pendingEntries.put(callback.getId(), callback);
            callback.markClosed();
        }
    }

    /**
     * 释放广告资源
     * */
    public void releaseEntry(AdCallback callback) {
        callback.release();
    }

    public void removeBanner(AdCallback callback) {
        try {
            int key = callback.getId();
            banners.remove(key);
            FrameLayout ll = layouts.get(key);
            if (ll != null) {
                AdViewUtils.destroyView(ll);
                layouts.remove(key);
            }
            pendingEntries.remove(key);
        } catch (Exception e) {
        }
    }

    /**
     * 显示 banner 广告
     */
    public final void showAd(final AdCallback callback, MMBannerAd mmBannerAd) {
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int code, String msg) {
                Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 47),
                        HexDecryptUtils.decrypt(new byte[]{}, 45));
                callback.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 11), "", code + "", msg);
                callback.markClosed();
            }

            @Override
            public void onAdShow() {
                callback.markShown();
                AdStatsReporter.reportShow();
                if (triggerIds != null && triggerIds.size() > 0) {
                    AdStatsReporter.reportImpression(callback);
                    triggerIds.remove(callback.getId());
                }
                for (int i = 0; i < pendingEntries.size(); i++) {
                    int position = pendingEntries.keyAt(i);
                    AdCallback pendingEntry = pendingEntries.get(position);
                    if (pendingEntry.getId() == callback.getId()) {
                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 242) + position;
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 141), msg);
                        stashEntry(pendingEntry);
                    }
                }
                pendingEntries.clear();
                callback.afterShow();
            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 91),
                        HexDecryptUtils.decrypt(new byte[]{}, 119));
                callback.markClosed();
            }

            @Override
            public void onAdClicked() {
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 46),
                        Base64DecryptUtils.decrypt(new byte[]{}, 80));
                callback.markClicked();
            }
        });
    }

    public static HashMap getTriggerIds(BannerAdManager manager) {
        return manager.triggerIds;
    }

    public static SparseArray getPendingEntries(BannerAdManager manager) {
        return manager.pendingEntries;
    }

    public static void showAd(BannerAdManager manager, AdCallback callback, MMBannerAd mmBannerAd) {
        manager.showAd(callback, mmBannerAd);
    }
}
