package com.xiaomi.onetrack.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.ConfigManager;
import ads.core.data.info.log.Logger2;

import org.json.JSONObject;

public class AnalyticsEvent extends EventPayload {
    private static final String TAG = null;

    public AnalyticsEvent(String eventName, String category, String source, String properties) {
        try {
            setEventName(eventName);
            setSource(source);
            setCategory(category);
            setDuration(System.currentTimeMillis());
            setProperties(new JSONObject(properties));
            setPriority(ConfigManager.getInstance().getInt(eventName, source, HexDecryptUtils.decrypt(new byte[]{}, 50), 1));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 199) + e.toString());
        }
    }
}
