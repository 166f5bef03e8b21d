package ads.core.data.info.log;

import app.core.SingletonBase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class KvStoreInitializer extends SingletonBase {

    public long firstLaunchTime;
    public long syncElapsedRealtime;

    public static KvStoreInitializer getSharedInstance() {
        return (KvStoreInitializer) SingletonBase.getInstance(KvStoreInitializer.class);
    }

    public void init() {
        long time = System.currentTimeMillis();
        long lastInPhoneTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 221), 0L);
        if (0L == lastInPhoneTime) {
            PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 107), time);
            firstLaunchTime = time;
        } else {
            firstLaunchTime = lastInPhoneTime;
        }
        long elapsedRealtime = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 11), 0L);
        int check = Long.compare(0L, elapsedRealtime);
        PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 229), time);
        syncElapsedRealtime = time;
    }

    public long getElapsedMillis() {
        long now = System.currentTimeMillis();
        if (now > firstLaunchTime) {
            return now - firstLaunchTime;
        }
        return 0L;
    }

    public int getElapsedSeconds() {
        long now = System.currentTimeMillis();
        if (now > syncElapsedRealtime) {
            return (int) ((now - syncElapsedRealtime) / 1000);
        }
        return 0;
    }

}
