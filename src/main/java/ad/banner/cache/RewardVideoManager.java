/*
 * Loads and shows one mediation SDK reward video per AdCallback ad id. loadAd builds an MMAdConfig
 * sized for the orientation reported by SplashAdManager and requests an ad for the callback's
 * placement id. It caches the loaded MMRewardVideoAd in adCache under the callback's ad id. showAd
 * looks that entry up, attaches an interaction listener and shows it on the activity that
 * AdSdkManager returns; the listener sets the shared rewarded flag. When the ad closes, releaseAd
 * reports success or failure from that flag and drops the cache entry, so loadAd must have
 * succeeded for an id before showAd can show anything for it.
 */
package ad.banner.cache;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;
import ad.stats.AdStatsReporter;
import ads.core.data.info.log.Logger2;
import adsdk.core.AdSdkManager;
import ads.splash.config.SplashAdManager;

public class RewardVideoManager {
    /**
     * Written on load, read on show, set to a null value by destroyAd and removed by releaseAd;
     * one map serves every callback, and a second load for the same id replaces the earlier entry.
     */
    public HashMap<Integer, MMRewardVideoAd> adCache  = new HashMap<Integer, MMRewardVideoAd>();
    /**
     * One flag for the whole manager, not per ad id: cleared at the start of each showAd that
     * finds a cached ad, set by onAdVideoComplete or onAdReward, and read by releaseAd.
     */
    public boolean            rewarded  = false;
    public String  logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 90);
    /**
     * Ignores its arguments and returns true on every call.
     */
    public boolean isEnabled(String... args) {
        boolean ret = true;

        return ret;
    }

    /**
     * Order matters: the outcome callback fires first, then onReleased, then the cache entry goes;
     * a null callback makes the whole method a no-op, and the removed ad is not destroyed here.
     */
    public void releaseAd(final AdCallback adCallback) {
        if (adCallback != null) {
            if (rewarded) {
                adCallback.onSuccess();
            } else {
                adCallback.onFailure(Base64DecryptUtils.decrypt(new byte[]{}, 237),
                        HexDecryptUtils.decrypt(new byte[]{}, 224), "", "");
            }
            String outer = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 113) + rewarded;
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 129), outer);
            adCallback.onReleased();
            if(adCache != null && adCache.size() > 0) {
                // Removing through the iterator rather than the map avoids a
                // ConcurrentModificationException during the loop; HashMap keys are unique, so at
                // most one entry matches.
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = adCache.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<Integer, MMRewardVideoAd> next = iterator.next();
                    int key = next.getKey();
                    if(key == adCallback.getAdId()){
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Leaves the key mapped to null instead of removing it, so a later showAd for this id takes
     * the not-cached failure branch. Any exception, including one from a null callback or from
     * ad.destroy, is swallowed.
     */
    public void destroyAd(final AdCallback adCallback) {
        try {
            int materialId = adCallback.getAdId();
            MMRewardVideoAd ad = adCache.get(materialId);
            if (ad != null) {
                adCache.put(materialId, null);
                ad.destroy();
            }
        } catch (Exception ex) {}
    }

    /**
     * Takes its activity from getLastResponse(), while loadAd uses getActiveActivity(); without an
     * activity it fails before touching the ad, so a cached ad stays in adCache.
     */
    public void showAd(final AdCallback adCallback, AdContainer container) {
        final MMRewardVideoAd ad = adCache.get(adCallback.getAdId());
        Activity activity = AdSdkManager.obtainInstance().getLastResponse();

        if (activity == null) {
            String outer = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 218);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 115), outer);
            adCallback.onFailure(Base64DecryptUtils.decrypt(new byte[]{}, 80),
                    HexDecryptUtils.decrypt(new byte[]{}, 41), "", "");
            return;
        }

        if (ad != null) {
            // Cleared before showing so a reward from an earlier show cannot make this one report
            // success.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                @Override
                public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                    String outer = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 160);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 144), outer);
                    adCallback.onShown();
                    AdStatsReporter.reportShown();
                    AdStatsReporter.reportCallback(adCallback);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                    String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 96);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 162), outer);
                    adCallback.onClicked();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                    String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 217);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 107), outer);
                    // The only path in this class that reaches releaseAd; a skipped video only
                    // logs, so unless onAdReward fired, the close reports failure.
                    releaseAd(adCallback);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                    String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 223);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 208), outer);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                    String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 248);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 183), outer);
                    // Completion counts as a reward exactly like onAdReward, so either callback
                    // alone is enough for releaseAd to call onSuccess.
                    rewarded = true;
                }

                @Override
                public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                    String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 84) + error.errorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 21) + error.externalErrorCode
                            + Base64DecryptUtils.decrypt(new byte[]{}, 206) + error.errorMessage;
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 14), outer);
                    // Reports failure without calling releaseAd, so the cache entry and onReleased
                    // are not touched on this path; the error code goes in the third argument, and
                    // the external code and message are joined in the fourth.
                    adCallback.onFailure(Base64DecryptUtils.decrypt(new byte[]{}, 74), "", "" + error.errorCode,
                            Base64DecryptUtils.decrypt(new byte[]{}, 143) + error.externalErrorCode
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 115) + error.errorMessage);
                }

                @Override
                public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
                    String outer = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 84);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 244), outer);
                    rewarded = true;
                }
            });
            // The listener is attached before this call so that onAdShown and later events reach
            // adCallback.
            ad.showAd(activity);

        } else {
            String outer = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 165);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 28), outer);
            adCallback.onFailure(Base64DecryptUtils.decrypt(new byte[]{}, 191),
                    HexDecryptUtils.decrypt(new byte[]{}, 84), "", "");
        }
    }

    /**
     * A missing activity is reported through onFailure, whereas an SDK load error is reported
     * through onLoadFailure.
     */
    public void loadAd(final AdCallback adCallback) {
        Activity activity = AdSdkManager.obtainInstance().getActiveActivity();

        if(activity == null){
            String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 232);
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 110), outer);
            adCallback.onFailure(Base64DecryptUtils.decrypt(new byte[]{}, 25),
                    Base64DecryptUtils.decrypt(new byte[]{}, 87), "", "");
            return;
        }

        // The SDK object is built with the Application context, while the activity itself is
        // handed to setRewardVideoActivity below.
        MMAdRewardVideo rewardAd = new MMAdRewardVideo(activity.getApplication(), adCallback.getPlacementId());
        String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 203);
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 31), outer);
        MMAdConfig adConfig = new MMAdConfig();
        // These portrait defaults are overwritten by whichever orientation branch runs below.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        // 设置激励视频激励的道具个数
        adConfig.rewardCount = 5;
        // 设置激励视频激励的道具名称
        adConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 38);
        // 设置用户ID
        adConfig.userId = Base64DecryptUtils.decrypt(new byte[]{}, 209);
        adConfig.setRewardVideoActivity(activity);
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value counts; for example
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE falls to the vertical branch and gets 1080 by 1920.
        boolean isLandscape = SplashAdManager.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;

        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        rewardAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                String outer = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 255);
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 17), outer);
                // Cached before onLoaded and onReady so that a callback calling showAd straight
                // away finds the ad.
                adCache.put(adCallback.getAdId(), rewardVideoAd);
                adCallback.onLoaded();
                adCallback.onReady();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                String str = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 24) + error.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 158) + error.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 46) + error.errorMessage;
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 6), str);
                adCallback.onLoadFailure(Base64DecryptUtils.decrypt(new byte[]{}, 196), "", "" + error.errorCode,
                        HexDecryptUtils.decrypt(new byte[]{}, 119) + error.externalErrorCode
                                + Base64DecryptUtils.decrypt(new byte[]{}, 241) + error.errorMessage);
            }
        });
    }
}
