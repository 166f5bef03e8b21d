// Stand-in for the hot-patch hook of the outside patch runtime: no patch is ever installed.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
