// Stand-in for the string-hiding library's Base64: decodes nothing, returns the bytes it is given.
package com.android.lib.string.decrypt.utils;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(byte[] src, int flags) {
        return src;
    }
}
