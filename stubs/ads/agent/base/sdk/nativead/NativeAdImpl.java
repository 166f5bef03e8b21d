// Stand-in for the ad SDK's native-ad implementation behind NativeAdProxy: no ad network here.
// It keeps the native data that is put under a slot id and hands it back; it shows no ad.
package ads.agent.base.sdk.nativead;

import android.util.SparseArray;

import ad.sdk.view.base.AdViewBase;
import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;

public class NativeAdImpl {
    private final SparseArray<Object> nativeData = new SparseArray<>();

    public void putNativeData(int slotId, Object object) {
        nativeData.put(slotId, object);
    }

    public Object getNativeDataById(int slotId) {
        return nativeData.get(slotId);
    }

    public void removeNativeData(int slotId) {
        nativeData.remove(slotId);
    }

    public boolean dispatchNativeAd(AdCallback adCallback, AdContainer adContainer) {
        return false;
    }

    public void eventCallBack(int slotId, int what, Object object) {
    }

    public boolean closeEmbeddedAd(AdCallback adCallback) {
        return false;
    }

    public void closeNativeAD(String key) {
    }

    public void closeNativeAdById(int slotId) {
    }

    public boolean openEmbeddedAd(AdViewBase adView, AdContainer adContainer) {
        return false;
    }
}
