/*
 * Logs a flag when the app receives one of two broadcast actions. The flag is one of two fixed
 * strings, chosen by whether the action equals a third comparison string, and it is written
 * through Logger2 under a fixed tag.
 */
package com.xiaomi.onetrack.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any action that matches neither of the two strings is ignored, and nothing is logged for
        // it.
        if(action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))||action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))){
            // The comparison string here is computed separately from the two above, so which flag
            // is picked depends only on this equality.
            String flag=action.equals(HexDecryptUtils.decrypt(new byte[]{}, 114))? Base64DecryptUtils.decrypt(new byte[]{}, 167):Base64DecryptUtils.decrypt(new byte[]{}, 231);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 173),flag);
        }
    }
}
