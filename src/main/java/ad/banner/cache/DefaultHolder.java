package ad.banner.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.core.data.info.log.Logger2;
import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;

public class DefaultHolder {
    public AdCallback current;
    public boolean started;

    public BannerAdManager defaultHandler;
    public FeedAdLoader retryHandler;
    public TemplateAdHelper finishHandler;
    public RewardVideoManager queueHandler;
    public InterstitialAdManager completeHandler;
    public AdCallbackDispatcher dispatchHandler;

    public Map<String, AdCallback> pending = new HashMap<>();
    public List<AdCallback> waiting = new ArrayList<>();

    public static DefaultHolder instance;

    public DefaultHolder() {
        defaultHandler = new BannerAdManager();
        defaultHandler.initialize();

        finishHandler = new TemplateAdHelper();
        finishHandler.isAllowed();

        retryHandler = new FeedAdLoader();
        retryHandler.computeLimit();

        dispatchHandler = new AdCallbackDispatcher();
        dispatchHandler.start();

        queueHandler = new RewardVideoManager();
        queueHandler.init();

        completeHandler = new InterstitialAdManager();
        completeHandler.isAllowed();
    }

    public static DefaultHolder getInstance() {
        if (instance == null) {
            instance = new DefaultHolder();
        }
        return instance;
    }

    public static Map getPending(DefaultHolder holder) {
        return holder.pending;
    }

    public static AdCallback getCurrent(DefaultHolder holder) {
        return holder.current;
    }

    public void bindActivity(Activity activity) {

    }

    public void loadRemote(String url, String tag) {
        if (ActivityHolder.getInstance().isReady() || started) {
            return;
        }
        started = true;
        ActivityHolder.getInstance().connect(url, new ActivityHolder.SessionCallback() {
            @Override
            public void onSuccess() {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 178) + pending.size());
                // Replay the callbacks that were waiting for the session, then the queued ones
                for (AdCallback callback : waiting) {
                    postResult(DefaultHolder.this, callback, tag);
                }
                waiting.clear();
                if (pending != null && pending.size() > 0) {
                    for (AdCallback callback : pending.values()) {
                        cachePending(callback);
                    }
                    pending.clear();
                }
            }
        });
    }

    public boolean startLoad(String... params) {
        loadRemote(params[0], null);
        return true;
    }

    public void buildRequest(String appKey, String url, String channel, String further) {
        HashMap<String, String> data = new HashMap<>();
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 158), appKey);
        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), url);
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 215), channel);
        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 246), further);
        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 250));
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 235));
        if (!ActivityHolder.getInstance().isReady()) {
            waiting.add(new AdCallback(data));
            loadRemote(url, further);
            return;
        }
        routeResult(new AdCallback(data), further);
    }

    public static void postResult(DefaultHolder instance, AdCallback callback, String tag) {
        instance.routeResult(callback, tag);
    }

    public final void routeResult(AdCallback callback, String tag) {
        if (TextUtils.equals(tag, Base64DecryptUtils.decrypt(new byte[]{}, 202))) {
            dispatchHandler.handleResult(callback);
        } else {
            retryHandler.fallback(callback);
        }
    }

    public void enqueue(AdCallback callback, String tag) {
        if (!ActivityHolder.getInstance().isReady()) {
            current = callback;
            waiting.add(callback);
            loadRemote(callback.getUrl(), tag);
            return;
        }
        routeResult(callback, tag);
    }

    public void dispatchState(AdCallback callback, AdContainer container) {
        String type = callback.getType();
        // Route by ad type
        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 165))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 166))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 108))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 146))) {
            retryHandler.dispatch(callback, container);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
            finishHandler.onAdReady(callback, container);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 60) + type + HexDecryptUtils.decrypt(new byte[]{}, 234) + callback.getId() + HexDecryptUtils.decrypt(new byte[]{}, 141) + callback.getSource());
            queueHandler.showAd(callback, container);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 161))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 233) + type + HexDecryptUtils.decrypt(new byte[]{}, 153) + callback.getId() + Base64DecryptUtils.decrypt(new byte[]{}, 176) + callback.getSource());
            completeHandler.showLoadedAd(callback, container);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 115) + type + HexDecryptUtils.decrypt(new byte[]{}, 117) + callback.getId() + Base64DecryptUtils.decrypt(new byte[]{}, 149) + callback.getSource());
            completeHandler.showLoadedAd(callback, container);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 127))) {
            dispatchHandler.dispatchAd(callback, container);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
            defaultHandler.loadBannerDelayed(callback, container);
        }
    }

    public void completeItem(AdCallback callback) {
        defaultHandler.removeBanner(callback);
        finishHandler.forgetAd(callback);
        retryHandler.remove(callback);
        dispatchHandler.onComplete(callback);
        queueHandler.destroy(callback);
        completeHandler.destroyAd(callback);
    }

    public void processItem(AdCallback item) {
        String type = item.getType();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 165) + type);
        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 25))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 217))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 153))) {
            retryHandler.retry(item);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
            queueHandler.releaseAd(item);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
            finishHandler.onAdRemoved(item);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
            defaultHandler.stashEntry(item);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
            dispatchHandler.dispatch(item);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 247))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 88))) {
            completeHandler.closeAd(item);
        }
    }

    public void cachePending(AdCallback ad) {
        String type = ad.getType();
        // Until the session is ready, keep the ad keyed by its id
        if (!ActivityHolder.getInstance().isReady()) {
            pending.put(ad.getId() + "", ad);
            return;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 32) + type + Base64DecryptUtils.decrypt(new byte[]{}, 144) + ad.getId() + Base64DecryptUtils.decrypt(new byte[]{}, 130) + pending.size());
        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 79))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 3))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) {
            retryHandler.load(ad);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 180))) {
            finishHandler.postLoad(ad);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 171))) {
            defaultHandler.releaseEntry(ad);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 6))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 150) + type + Base64DecryptUtils.decrypt(new byte[]{}, 204) + ad.getId() + HexDecryptUtils.decrypt(new byte[]{}, 241) + ad.getSource());
            completeHandler.loadAd(ad);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 204))) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 157) + type + HexDecryptUtils.decrypt(new byte[]{}, 77) + ad.getId() + HexDecryptUtils.decrypt(new byte[]{}, 251) + ad.getSource());
            completeHandler.loadAd(ad);
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 32))) {
            dispatchHandler.queue(ad);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 35) + type + HexDecryptUtils.decrypt(new byte[]{}, 225) + ad.getId() + HexDecryptUtils.decrypt(new byte[]{}, 220) + ad.getSource());
            queueHandler.loadAd(ad);
        }
    }

}
