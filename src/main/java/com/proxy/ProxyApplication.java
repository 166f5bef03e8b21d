/*
 * Plugs into AppDelegate as an application delegate whose attach and create hooks only write a log
 * line and whose pay type is 0.
 */
package com.proxy;

import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.base.AppDelegate;

import ads.core.data.info.log.Logger2;

public class ProxyApplication extends AppDelegate {
    /**
     * Public and non-final, so outside code can read or replace the tag that both lifecycle hooks
     * log under.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 170);

    @Override
    public void attachBaseContext(Application app, Context context) {
        Logger2.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 180));
    }

    @Override
    public void onCreate(Application app) {
        Logger2.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 38));
    }

    @Override
    public int getPayType() {
        return 0;
    }
}
