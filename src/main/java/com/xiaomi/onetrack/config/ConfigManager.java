package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.PrefStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    public static final JSONObject EMPTY_JSON = new JSONObject();
    private static final String FIRST_TOKEN_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 4);
    private static final String SPARE_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 68);
    private static final String EXTRA_KEY = HexDecryptUtils.decrypt(new byte[]{}, 38);
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 16);
    private Context appContext;
    private JSONObject cachedConfig;
    private String[] tokens;

    public static final class SingletonHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private SingletonHolder() {
        }

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private ConfigManager() {
        this.cachedConfig = null;
        this.tokens = new String[2];
        this.appContext = AppContext.getContext();
    }

    private void logTokenState() {
        if (Logger2.debugEnabled) {
            if (!TextUtils.isEmpty(this.tokens[0]) && !TextUtils.isEmpty(this.tokens[1])) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 113));
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 213));
            }
        }
    }

    private JSONObject getConfig() {
        JSONObject jSONObject = this.cachedConfig;
        if (jSONObject == null && (jSONObject = loadCachedConfig()) != null) {
            this.cachedConfig = jSONObject;
        }
        return jSONObject == null ? fetchConfig() : jSONObject;
    }

    private JSONObject loadCachedConfig() {
        try {
            String g = PrefStore.getSecretConfig();
            if (TextUtils.isEmpty(g)) {
                return null;
            }
            return new JSONObject(RsaCipher.decryptWithRsa(this.appContext, g));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] getTokens() {
        JSONObject config = getConfig();
        this.tokens[0] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 4)) : "";
        this.tokens[1] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 29)) : "";
        logTokenState();
        return this.tokens;
    }

    public JSONObject fetchConfig() {
        try {
            if (DeviceInfoUtil.isRestricted(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                return EMPTY_JSON;
            }
            byte[] aesKey = AesCipher.generateAesKey();
            String encryptedAesKey = Codec.encode(RsaUtils.encryptWithDefaultKey(aesKey));
            Map<String, String> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), encryptedAesKey);
            String response = HttpClient.postFormSigned(AppInfo.getInstance().getConfigUrl(), params, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int code = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                JSONObject data = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 78));
                if (code == 0 && data != null) {
                    String encrypted = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 141));
                    String plain = data.optString(Base64DecryptUtils.decrypt(new byte[]{}, 242));
                    if (!TextUtils.isEmpty(encrypted) && !TextUtils.isEmpty(plain)) {
                        String decrypted = Codec.encode(AesCipher.decryptAes(Codec.decode(encrypted), aesKey));
                        JSONObject config = new JSONObject();
                        config.put(HexDecryptUtils.decrypt(new byte[]{}, 210), decrypted);
                        config.put(HexDecryptUtils.decrypt(new byte[]{}, 243), plain);
                        this.cachedConfig = config;
                        PrefStore.putSecretConfig(RsaCipher.encryptWithRsa(this.appContext, config.toString()));
                        PrefStore.putSecretConfigTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 109) + e.toString());
        }
        return this.cachedConfig;
    }
}
