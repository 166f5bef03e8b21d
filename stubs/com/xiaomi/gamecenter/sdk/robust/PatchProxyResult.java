// Stand-in for the hot-patch runtime's result: tells the caller whether a patch ran instead of it.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public final boolean isSupported;
    public final Object result;

    PatchProxyResult(boolean supported, Object result) {
        this.isSupported = supported;
        this.result = result;
    }
}
