package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtil;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.PrefStore;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages remote configuration update scheduling and fallback delays.
 *
 */
public class RemoteConfigManager {
    private static ConcurrentHashMap<Integer, Integer> delayByType = new ConcurrentHashMap<>();
    private static final long CONFIG_TTL_MS = 24 * 3600 * 2000L;
    private static final String PREF_NAME = HexDecryptUtils.decrypt(new byte[]{}, 85);
    public static final String stringConstA = Base64DecryptUtils.decrypt(new byte[]{}, 196);
    private static final String CONFIG_KEY = HexDecryptUtils.decrypt(new byte[]{}, 185);
    private static final String VERSION_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 254);
    private static final String EXPIRE_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 18);
    
    public static void schedule() {
        TaskExecutor.execute(new ConfigFetchTask());
    }
    
    public static void refreshIfExpired() {
        if (isConfigExpired()) {
            fetchConfig();
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 187),
                    Base64DecryptUtils.decrypt(new byte[]{}, 115));
        }
    }

    /**
     * 获取延迟发送配置，缺省时使用本地兜底
     *
     * @return 延迟配置
     */
    public static Map<Integer, Integer> getDelayMap() {
        try {
            if (!delayByType.isEmpty()) {
                return delayByType;
            }
            
            String delayConfig = PrefStore.getConfigJson();
            if (!TextUtils.isEmpty(delayConfig)) {
                JSONObject configObject = new JSONObject(delayConfig);
                JSONArray delays = configObject.optJSONArray(
                        Base64DecryptUtils.decrypt(new byte[]{}, 129));
                for (int i = 0; i < delays.length(); i++) {
                    JSONObject delay = delays.getJSONObject(i);
                    int priority = delay.optInt(HexDecryptUtils.decrypt(new byte[]{}, 162));
                    int delayTime = delay.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 235));
                    if (priority > 0 && delayTime > 0) {
                        delayByType.put(priority, delayTime);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 8),
                    Base64DecryptUtils.decrypt(new byte[]{}, 238) + e.toString());
        }
        
        return delayByType.isEmpty() ? getDefaultDelayMap() : delayByType;
    }
    
    public static void forceFetch() {
        fetchConfig();
    }
    
    private static boolean isConfigExpired() {
        if (NetworkUtil.isAvailable()) {
            if (TextUtils.isEmpty(PrefStore.getConfigJson())) {
                return true;
            }
            long expiredTime = PrefStore.getNextUpdateTime();
            return expiredTime < System.currentTimeMillis() || expiredTime - System.currentTimeMillis() > CONFIG_TTL_MS;
        } else {
            Logger2.warn(
                    HexDecryptUtils.decrypt(new byte[]{}, 213),
                    Base64DecryptUtils.decrypt(new byte[]{}, 131));
        }
        return false;
    }
    
    private static void fetchConfig() {
        if (DeviceInfoUtil.shouldSkip(
                HexDecryptUtils.decrypt(new byte[]{}, 207))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            Context appContext = AppContext.getContext();
            String oaid = OaidManager.getInstance().getOaid(appContext);
            params.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 162), oaid);
            params.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 192), DeviceInfoUtil.getModel());
            params.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 64), DeviceInfoUtil.getDevice());
            params.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 33),
                    DeviceInfoUtil.isInternational() ? Base64DecryptUtils.decrypt(new byte[]{}, 123) : Base64DecryptUtils.decrypt(new byte[]{}, 181));
            params.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 211));
            params.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 99), AppContext.getAppId());
            params.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 31), DeviceInfoUtil.getRegion());
            params.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 174), DeviceUtil.getDeviceId());
            params.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 211), DeviceInfoUtil.getLocale());
            params.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 172));
            
            String appId = AppInfo.getInstance().getConfigUrl();
            String response = HttpClient.postFormSigned(appId, params, true);
            
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 246),
                    HexDecryptUtils.decrypt(new byte[]{}, 79) + appId + HexDecryptUtils.decrypt(new byte[]{}, 222) + response);
            parseConfig(response);
        } catch (IOException e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                    HexDecryptUtils.decrypt(new byte[]{}, 128) + e.toString());
        }
    }
    
    private static HashMap<Integer, Integer> getDefaultDelayMap() {
        HashMap<Integer, Integer> delayTimes = new HashMap<>();
        delayTimes.put(1, 1000);
        delayTimes.put(2, 15 * 1000);
        delayTimes.put(3, 15 * 60 * 1000);
        return delayTimes;
    }
    
    private static void parseConfig(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            JSONObject resultObject = new JSONObject(result);
            int code = resultObject.optInt(
                    HexDecryptUtils.decrypt(new byte[]{}, 101));
            if (code == 0) {
                String version = resultObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                
                JSONObject data = resultObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 219));
                if (data != null) {
                    JSONObject appInfo = data.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 226));
                    if (appInfo != null) {
                        AppInfo.getInstance().applyConfig(appInfo);
                    }
                    PrefStore.setConfigJson(data.toString());
                    delayByType.clear();
                    PrefStore.setConfigVersion(version);
                }
                // 设置下次更新的时间为24-48小时
                long nextUpdateTime = System.currentTimeMillis() + 24 * 3600 * 1000 + new Random().nextInt(24 * 3600 * 1000);
                PrefStore.setNextUpdateTime(nextUpdateTime);
            }
        } catch (JSONException e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 14),
                    HexDecryptUtils.decrypt(new byte[]{}, 112) + e.toString());
        }
    }

}
