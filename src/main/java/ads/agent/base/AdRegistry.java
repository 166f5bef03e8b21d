/*
 * Hands out a Closeable for an ad id: the id's data leaves NativeAdProxy at once, and the native
 * ad closes only when the caller closes the handle.
 */
package ads.agent.base;

import java.io.Closeable;

/**
 * 按 id 取出正在展示的广告：从 NativeAdProxy 移除其数据，关闭时关掉该原生广告
 */
public class AdRegistry {
    private static final AdRegistry instance = new AdRegistry();

    public static AdRegistry getInstance() {
        return instance;
    }

    /**
     * Null means NativeAdProxy held no data for this id; if the caller never closes the handle,
     * closeNativeAdById is never called.
     */
    public Closeable removeAd(final int id) {
        if (NativeAdProxy.getInstance().getNativeData(id) == null) {
            return null;
        }
        NativeAdProxy.getInstance().removeNativeData(id);
        return new Closeable() {
            @Override
            public void close() {
                NativeAdProxy.getInstance().closeNativeAdById(id);
            }
        };
    }
}
