package app.cache.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.http.api.ApiCallback;
import app.base.module.bus.listener.AdRegistry;
import app.listener.callback.ResponseListener;
import ads.core.data.info.log.PrefsStore;
import ads.core.data.info.log.Logger2;

public class CacheManager {

    public static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void init() {
        ensureLoaded();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 153));
    }

    public final void ensureLoaded() {
        if (!isLoaded()) {
            ApiCallback apiCallback = AdRegistry.apiCallback;
            if (apiCallback != null) {
                apiCallback.setListener(new ResponseListener() {
                });
                AdRegistry.apiCallback.dispatch();
            }
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 230));
            ConfigSync.getInstance().loadOrRequest();
        }
    }

    public final boolean isLoaded() {
        return PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 16), false);
    }
}
