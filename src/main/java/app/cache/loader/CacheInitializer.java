package app.cache.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.base.module.bus.listener.AdRegistry;
import app.listener.ResultCallback;
import ads.core.data.info.log.PrefsStore;
import ads.core.data.info.log.Logger2;

public class CacheInitializer {

    public static CacheInitializer instance;

    public static CacheInitializer getInstance() {
        if (instance == null) {
            instance = new CacheInitializer();
        }
        return instance;
    }

    public void init() {
        ensureLoaded();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 50));
    }

    public final boolean isLoaded() {
        return PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 161), false);
    }

    public final void ensureLoaded() {
        if (!isLoaded()) {
            AdRegistry.listenerRegistry.register(new ResultCallback.LevelMarker() {
            });
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 198));
            ConfigSync.getInstance().loadOrRequest();
        }
    }
}
