package ads.agent.base;

import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.sdk.view.base.AdViewBase;
import ads.agent.base.sdk.nativead.NativeAdImpl;
import ads.core.data.info.log.Logger2;

public class NativeAdProxy {

    public static String TAG = "NativeDispachProxy";

    public NativeAdImpl nativeImpl = null;

    public static NativeAdProxy instance;

    public NativeAdProxy() {
        try {
            nativeImpl = new NativeAdImpl();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static NativeAdProxy getInstance() {
        if (instance == null) {
            instance = new NativeAdProxy();
        }
        return instance;
    }

    public void removeNativeData(int slotId) {
        Logger2.logError(TAG, HexDecryptUtils.decrypt(new byte[]{},105));

        if (nativeImpl != null) {
            try {
                nativeImpl.removeNativeData(slotId);
            } catch (Throwable e) {
            }
        }
    }

    public void putNativeData(int slotId, Object object) {
        if (nativeImpl != null) {
            try {
                nativeImpl.putNativeData(slotId, object);
            } catch (Throwable e) {
            }
        }
    }

    public Object getNativeData(int slotId) {
        if (nativeImpl != null) {
            try {
                return nativeImpl.getNativeDataById(slotId);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public boolean dispatchNativeAd(AdCallback adCallback, AdContainer adContainer) {
        if (nativeImpl != null) {
            try {
                nativeImpl.dispatchNativeAd(adCallback, adContainer);
                return true;
            } catch (Throwable t) {
                Logger2.logError(TAG, HexDecryptUtils.decrypt(new byte[]{},1) + t.getMessage());
                t.printStackTrace();
            }
        }
        return false;
    }

    public void sendEventCallback(int slotId) {
        if (nativeImpl != null) {
            try {
                nativeImpl.eventCallBack(slotId, 1, null);
            } catch (Throwable e) {
            }
        }
    }

    public boolean closeEmbeddedAd(AdCallback adCallback) {
        if (nativeImpl != null) {
            try {
                return nativeImpl.closeEmbeddedAd(adCallback);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    public void closeNativeAd(String key) {
        if (nativeImpl != null) {
            try {
                nativeImpl.closeNativeAD(key);
            } catch (Throwable e) {
            }
        }
    }

    public void closeNativeAdById(int slotId) {
        if (nativeImpl != null) {
            try {
                nativeImpl.closeNativeAdById(slotId);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public boolean openEmbeddedAd(AdViewBase adView, AdContainer adContainer) {
        if (nativeImpl != null) {
            try {
                return nativeImpl.openEmbeddedAd(adView, adContainer);
            } catch (Throwable t) {
            }
        }
        return false;
    }
}
