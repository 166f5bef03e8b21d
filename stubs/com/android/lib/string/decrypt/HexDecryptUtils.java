// Stand-in for the string-hiding library that the code calls. It decodes nothing: it returns
// a name derived from the key and the given bytes, the same for the same call, so that callers run.
package com.android.lib.string.decrypt;

import java.util.Arrays;

public final class HexDecryptUtils {
    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] src, int key) {
        return "s" + key + "_" + Integer.toHexString(Arrays.hashCode(src));
    }
}
