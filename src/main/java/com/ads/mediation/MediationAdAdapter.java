package com.ads.mediation;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;

import ads.banner.cache.DefaultHolder;
import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;
import ads.agent.base.AdRegistry;
import ads.agent.base.BaseAdAgent;
import ads.agent.base.Resolver;
import ad.stats.AdStatsReporter;
import ads.core.data.info.log.Logger2;

public class MediationAdAdapter extends BaseAdAgent {
    public static final String adapterName = HexDecryptUtils.decrypt(new byte[]{}, 109);
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 111);
    public static boolean isAcBackOpen;

    @Override
    public String getName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 55);
    }

    @Override
    public void checkAD(AdCallback callback) {

    }

    @Override
    public boolean init(Activity activity) {
        super.init(activity);
        return true;
    }

    @Override
    public void loadAD(AdCallback callback) {
        DefaultHolder.getInstance().loadAd(callback);
    }

    @Override
    public void openAD(AdCallback callback, AdContainer container) {
        DefaultHolder.getInstance().openAd(callback, container);
    }

    @Override
    public void closeAD(AdCallback callback) {
        DefaultHolder.getInstance().closeAd(callback);
    }

    public void openSplash(AdCallback callback, String resId) {
        DefaultHolder.getInstance().openSplashAd(callback, resId);
    }

    @Override
    public void openSplash(String type, String name, String gatewayUrl,
                           String strategy) {
        DefaultHolder.getInstance().showSplash(type, name, gatewayUrl, strategy);
    }

    @Override
    public void clearTimeOutAd(AdCallback callback) {
        DefaultHolder.getInstance().clearTimeOut(callback);
    }

    @Override
    public void onDestroy() {
        DefaultHolder.getInstance().unregister(AdRegistry.getDefault().getKey());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 50),
                HexDecryptUtils.decrypt(new byte[]{}, 136));
    }

    @Override
    public void loadAdSource(Resolver resolver) {
        DefaultHolder.getInstance().loadSource(resolver.getEntry());
        isAcBackOpen = ConfigHelper.decryptValue(HexDecryptUtils.decrypt(new byte[]{}, 99))
                .equals(Base64DecryptUtils.decrypt(new byte[]{}, 102));
        AdStatsReporter.startReport();
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 40),
                HexDecryptUtils.decrypt(new byte[]{}, 225));
        AdStatsReporter.stopReport();
    }

}
