package ads.agent.base;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ad.sdk.view.base.AdViewBase;
import ads.core.data.info.log.Logger2;
import app.core.SingletonBase;

/**
 * 原生广告分发管理
 */
public class NativeAdManager extends SingletonBase {

    public interface NativeAdListener {
        void onAdData(final AdCallback adCallback, ActivityHolder activityHolder);

        void onAdShown(AdCallback adCallback);

        void onAdLoaded(AdCallback adCallback);

        void onAdClosed(AdCallback adCallback);

        void onClicked(AdCallback adCallback);
    }


    public interface EmbeddedAdCallback {
        void onEmbeddedData(final AdCallback adCallback, ActivityHolder activityHolder);

        void onAdDismissed(AdCallback adCallback);

        void onRelease();
    }

    public static NativeAdManager getManager() {
        return (NativeAdManager) SingletonBase.getInstance(NativeAdManager.class);
    }

    public NativeAdManager() {

    }

    public final HashMap<String, EmbeddedAdCallback> callbacks = new HashMap<>();

    public final HashMap<String, NativeAdListener> listenersByKey = new HashMap<>();
    public final HashMap<Integer, NativeAdListener> listenersById = new HashMap<>();


    /**
     * Handles a click event from the native template.
     */
    public void handleClick(final AdCallback adCallback) {
        final NativeAdListener listener = findListener(adCallback);
        if (listener != null) {
            listener.onClicked(adCallback);
        }
    }

    /**
     * Handles a close event from the native template.
     */
    public void handleClose(final AdCallback adCallback) {
        final NativeAdListener listener = findListener(adCallback);
        if (listener != null) {
            listener.onAdClosed(adCallback);
        }
    }

    /**
     * Notifies the embedded callback that the ad was dismissed.
     */
    public void destroyAd(final AdCallback adCallback) {
        final EmbeddedAdCallback callback = findCallback(adCallback);
        if (callback != null) {
            callback.onAdDismissed(adCallback);
        }
    }

    /**
     * Dispatches a data event to the native template callback.
     */
    public void dispatchEvent(final AdCallback adCallback, final ActivityHolder activityHolder) {
        final EmbeddedAdCallback callback = findCallback(adCallback);
        if (callback != null) {
            callback.onEmbeddedData(adCallback, activityHolder);
        }
    }

    /**
     * Notifies the listener that the native ad has loaded.
     */
    public void showAd(final AdCallback adCallback) {
        final NativeAdListener listener = findListener(adCallback);
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},18), Base64DecryptUtils.decrypt(new byte[]{},127));
        if (listener != null) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},112), Base64DecryptUtils.decrypt(new byte[]{},21));
            listener.onAdLoaded(adCallback);
        }
    }

    /**
     * Looks up the ad view registered under the given key.
     */
    public AdViewBase lookupListener(String key){
        return AdRegistry.getInstance().lookup(key);
    }

    /**
     * Notifies the listener that the ad was shown and drops its id mapping.
     */
    public void registerAd(final AdCallback adCallback) {
        final String registryCount = HexDecryptUtils.decrypt(new byte[]{},52) + listenersByKey.size();
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},143), registryCount);

        final NativeAdListener listener = findListener(adCallback);
        if (listener != null) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},106), Base64DecryptUtils.decrypt(new byte[]{},81));
            listener.onAdShown(adCallback);

            removeById(adCallback);
        }
    }

    /**
     * Dispatches ad data to the registered listener.
     */
    public void deliverAdData(final AdCallback adCallback, final ActivityHolder activityHolder) {
        final NativeAdListener listener = findListener(adCallback);
        if (listener != null) {
            listener.onAdData(adCallback, activityHolder);
        }
    }
    /**
     * Resolves the template callback by the provided callback's key.
     */
    public final EmbeddedAdCallback findCallback(final AdCallback adCallback) {
        if (adCallback == null || TextUtils.isEmpty(adCallback.getKey())) {
            return null;
        }
        return callbacks.get(adCallback.getKey());
    }

    /**
     * Resolves the listener by the provided callback's ID, falling back to its key.
     */
    public final NativeAdListener findListener(final AdCallback adCallback) {
        if (adCallback == null) {
            return null;
        }

        NativeAdListener listener = null;
        if (listenersById.size() > 0 && listenersById.containsKey(adCallback.getId())) {
            listener = listenersById.get(adCallback.getId());
        } else if (listenersByKey.size() > 0 && !TextUtils.isEmpty(adCallback.getKey())) {
            listener = listenersByKey.get(adCallback.getKey());
        }

        return listener;
    }

    public final void removeById(final AdCallback adCallback) {
        if (adCallback != null && listenersById.size() > 0) {
            listenersById.remove(Integer.valueOf(adCallback.getId()));
        }
    }

    /**
     * Releases the embedded callback registered under the given key.
     */
    public void releaseCallback(String key) {
        final EmbeddedAdCallback adContainer = callbacks.get(key);
        if (adContainer != null) {
            adContainer.onRelease();
        }
    }
}
