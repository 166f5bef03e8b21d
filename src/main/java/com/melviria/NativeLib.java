package com.melviria;

public final class NativeLib {
    private NativeLib() {
    }

    public native static void wvCsiOTrnuhv();

    public native static void 欚聰矘欚矘(int i, int keyLength, int stores, String user);

}
