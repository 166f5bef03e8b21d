package com.xiaomi.onetrack.db;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.UploadSettings;
import com.xiaomi.onetrack.network.NetworkUtils;
import ads.core.data.info.log.Logger2;

public class SchedulerStarter implements Runnable{
    public final NetworkReceiver owner;

    public SchedulerStarter(NetworkReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.TAG.start();
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{83, 68, 104, 85, 79, 49, 111, 43, 97, 103, 78, 117, 67, 51, 107, 61, 10}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 222) + isNetworkConnected);
            if (isNetworkConnected) {
                for (int i : new int[]{0, 1, 2}) {
                    int interval = UploadSettings.getInterval(i);
                    if (!this.owner.TAG.hasMessages(i)) {
                        this.owner.TAG.sendEmptyMessageDelayed(i, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 81) + e);
        }
    }
}
