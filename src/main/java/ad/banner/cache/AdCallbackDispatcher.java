package ad.banner.cache;

import ads.agent.base.AdCallback;
import ad.core.slot.callback.AdEvent;
import ads.agent.base.AdSlotType;

public class AdCallbackDispatcher {
    public void notifyShow(AdCallback adCallback) {
        AdCallbackRegistry.tagPrefix().pendingStart(adCallback);
    }

    public void notifyClicked(AdCallback adCallback) {
        if (adCallback != null) {
            adCallback.markShown();
            AdSlotType.getInstance().showAd(adCallback.getSlotKey());
        }
    }

    public void notifyLoaded(AdCallback adCallback) {
        AdCallbackRegistry.tagPrefix().addListener(adCallback);
    }

    public void notifyRegistered(AdCallback adCallback, AdEvent adEvent) {
        AdCallbackRegistry.tagPrefix().register(adCallback, adEvent);
    }

    public void close(AdCallback adCallback) {
        adCallback.release();
    }

    public boolean validate(String... strArr) {
        return true;
    }
}
