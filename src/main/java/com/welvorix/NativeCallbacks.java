package com.welvorix;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class NativeCallbacks {
    public interface ResponseListener {
        void onResponse(int i, String s, String s1);
    }

    private static ResponseListener listener;

    public static void setListener(ResponseListener listener) {
        NativeCallbacks.listener = listener;
    }


    public static void dispatchResponse(int i, String s, String s1) {
        if (listener != null) {
            listener.onResponse(i, s, s1);
        }else{
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 90),HexDecryptUtils.decrypt(new byte[]{}, 246));
        }
    }

    //调到native层
    public static native void DFSTZBThbcMIKnPMrQV(int i, int length);

    public static native void sKjhWFTNNOucn(int i, int length);

    public static native void VrUNcC(int i, float v);

    public static native void iufNoUPdMhQcIsulX(int maxSize);

    public static native void zTBpSTDb(int i);

    public static native void OmVcupTJMKotkuq();

    public static native void PPrirWfNrelYOYjwrPb();

    public static native void Rnkj();

    public static native void HJnEZPwpnQcdWriS(String name, String instanceId, String instanceName, String feedback);

    public static native void idezIk();

    public static native void oJSLRSXtZzTPMjimY();
}
