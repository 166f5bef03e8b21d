package ads.core.data.info.log;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sdk.AdLoader;
import app.base.module.bus.listener.AdRegistry;

import java.util.HashMap;

public class EventReporter {
    public static void reportIsHasAdEvent(Context context, String key) {
        int has = AdLoader.check(key) ? 1 : 0;
        if (AdRegistry.listener != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 55), key);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 244), has + "");
            AdRegistry.listener.report(context, HexDecryptUtils.decrypt(new byte[]{}, 170), params);
        }
    }

    public static void reportX2Data(Context context, String id, HashMap<String, String> extras) {
        if (AdRegistry.listener != null) {
            extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), id);
            AdRegistry.listener.report(context, Base64DecryptUtils.decrypt(new byte[]{}, 213), extras);
        }
    }
}
