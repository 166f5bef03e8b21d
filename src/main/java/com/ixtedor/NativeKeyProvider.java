package com.ixtedor;

public final class NativeKeyProvider {

    private NativeKeyProvider() {
    }

    public static native String xrmHcM();
}
