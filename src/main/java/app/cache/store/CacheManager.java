package app.cache.store;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.commonsdk.UMConfigure;
import com.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.analytics.agent.AnalyticsAgent;
import ads.core.app.main.config.Defaults;
import app.core.state.AppState;
import app.cache.sync.EventSyncManager;
import ads.core.data.info.log.TimeSync;
import ads.core.data.info.log.AssetReader;
import ads.core.data.info.log.PrefsStore;
import ads.core.data.info.log.LogUtil;
import ads.core.data.info.log.DigestUtil;
import ads.core.data.info.log.DeviceInfoProvider;
import adsdk.core.EventReporter;
import ads.core.data.sdk.base.SdkContext;

public class CacheManager {
    // 用户数据
    public HashMap<String, Object> userData = new HashMap<>();
    public HashMap<String, Object> extraData = new HashMap<>();
    public HashMap<String, Map<String, Object>> pageEntries = new HashMap<>();
    public static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    // 使用gzip进行解压缩
    public static byte[] gunzip(byte[] compressed) {
        byte[] uncompressed = null;
        ByteArrayInputStream bais = null;
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        byte[] buffer = new byte[1024];
        int n;
        try {
            bais = new ByteArrayInputStream(compressed);
            gis = new GZIPInputStream(bais);
            baos = new ByteArrayOutputStream();
            while ((n = gis.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, n);
            }
            uncompressed = baos.toByteArray();
            baos.flush();
        } catch (Throwable ex) {
            try {
                ex.printStackTrace();
                LogUtil.logError(HexDecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 161) + ex);
            } catch (Throwable logEx) {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (gis != null) {
                        gis.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                } catch (Throwable closeEx) {
                    closeEx.printStackTrace();
                    LogUtil.logError(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 86) + closeEx);
                }
                throw logEx;
            }
            try {
                if (baos != null) {
                    baos.close();
                }
                if (gis != null) {
                    gis.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (Throwable closeEx) {
                closeEx.printStackTrace();
                LogUtil.logError(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 162) + closeEx);
            }
            return uncompressed;
        }
        try {
            baos.close();
            gis.close();
            bais.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.logError(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 131) + ex);
        }
        return uncompressed;
    }

    /**
     * 从assets文件夹中读取资源文件
     */
    public byte[] readAssetBytes(String assetPath, Context context) {
        byte[] bytes = null;
        if (AssetReader.assetExists(assetPath, context)) {
            try {
                InputStream inputStream = context.getAssets().open(assetPath);
                bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        return bytes;
    }


    /**
     * 加载全局数据到内存
     */
    public void loadExtraData() {
        try {
            String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 152), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 200) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    HashMap<String, Object> map = parseJsonToMap(jsonObject.get(key).toString());
                    if (pageEntries != null) {
                        pageEntries.put(key, map);
                    }

                }

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 161) + ex);

        }
    }

    public void loadUserData(String json) {
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 138) + json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = object.get(key);
                    userData.put(key, value);
                    LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 72) + key + Base64DecryptUtils.decrypt(new byte[]{}, 239) + value);
                }
            }
            saveUserData();
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 65) + t);
        }
    }

    public int getSessionCount() {
        int count = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 34), 1);
        return count;
    }

    public boolean getBooleanFlag() {
        boolean b = PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 125), false);
        return b;
    }

    public int getStoredIntValue() {
        int maxRetry = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 58), 60);
        return maxRetry;
    }

    public String getStoredUrl() {
        String url = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 180), "");
        if (TextUtils.isEmpty(url)) {
            url = DeviceInfo.decode(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 228));
        }
        return url;
    }

    public int getStoredCount() {
        int replyCount = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 122), 30);
        return replyCount;
    }

    public String getDefaultUserId() {
        String userId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 195), "");
        if (TextUtils.isEmpty(userId)) {
            userId = Defaults.defaultUserId;
        }
        return userId;
    }

    /**
     * 自增
     */
    public synchronized int incrementCounter(String key, int delta) {
        int value = PrefsStore.getInt(key, 0);
        PrefsStore.putInt(key, value + delta);
        return value + delta;
    }

    public String getStoredString() {
        String errorMsg = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 6), "");
        return errorMsg;
    }


    public void saveInt(String key, int rssi) {
        PrefsStore.putInt(key, rssi);
    }

    public HashMap<String, Object> buildEventParams(String category, int startTs) {
        int duration = (int) (TimeSync.getInstance().getCurrentDate().getTime() - AnalyticsAgent.getInstance().startTime);
        if (duration < 0) {
            duration = 0;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 0), duration);
        if (startTs == 0) {
            startTs = (int) (TimeSync.getInstance().getCurrentDate().getTime() - EventReporter.getStartTime()) / 1000;
        }
        // 超过40秒按40记录
        if (startTs > 40) {
            startTs = 40;
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 197), startTs);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), startTs);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 102));
        } else {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 160), startTs);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 29), startTs);
        }

        return params;
    }

    public void reportEvent(String eventId, HashMap<String, String> params) {
        // 按事件id确定事件名，未知事件为空
        String eventName;
        if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 216);
        } else if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 2))) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 48);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 96))) {
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 7);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 34);
        } else if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136))) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 129);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 15))) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 150);
        } else {
            eventName = "";
        }
        HashMap<String, Object> data = new HashMap<>();
        for (String key : params.keySet()) {
            if (HexDecryptUtils.decrypt(new byte[]{}, 187).equals(key)) {
                continue;
            }
            String value = params.get(key);
            if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 204)) && !TextUtils.isEmpty(value)) {
                try {
                    data.put(key, Integer.valueOf(value));
                } catch (Exception ex) {
                    data.put(key, value);
                }
            } else {
                data.put(key, value);
            }

        }

        if (eventName.length() > 0) {
            if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 149)) ||
                    eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 111)) ||
                    eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))) {
                AnalyticsAgent.getInstance().sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 63) + params.get(Base64DecryptUtils.decrypt(new byte[]{}, 189)) + Base64DecryptUtils.decrypt(new byte[]{}, 43) + eventName, data);
            }

            String adId = params.get(HexDecryptUtils.decrypt(new byte[]{}, 145));
            if (eventName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 150))) {
                adId = HexDecryptUtils.decrypt(new byte[]{}, 163);
            }
            String eventType = HexDecryptUtils.decrypt(new byte[]{}, 224) + params.get(HexDecryptUtils.decrypt(new byte[]{}, 32))
                    + HexDecryptUtils.decrypt(new byte[]{}, 244) + adId + Base64DecryptUtils.decrypt(new byte[]{}, 67) + eventName;
            AnalyticsAgent.getInstance().sendEvent(eventType, data);
        } else {
            AnalyticsAgent.getInstance().sendEvent(eventId, data);
        }
    }

    public void loadSessionData() {
        try {
            String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 219), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 182) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    extraData.put(key, value);
                }

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 168) + ex);
        }
    }

    public final HashMap<String, Object> parseJsonToMap(String jsonString) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return map;
    }

    public void updateExtraData(Map<String, Object> extra) {
        try {
            if (extra != null && extra.size() > 0) {
                LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 235) + extra);
                if (extraData != null) {
                    extraData.clear();
                    extraData.putAll(extra);
                    saveExtraData();
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 42) + ex);
        }
    }


    public void markStartTime() {
        AppState.getInstance().startTime = System.currentTimeMillis();
    }


    public void saveUserData() {
        if (userData != null && userData.size() > 0) {
            JSONObject jsonObject = new JSONObject(userData);
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 198), jsonObject.toString());
        }
    }

    public void loadUserDataFromPrefs() {
        try {
            String json = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 242), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 93) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    userData.put(key, value);
                }

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 78) + ex);
        }
    }

    public void saveExtraData() {
        if (extraData != null && extraData.size() > 0) {
            JSONObject jsonObject = new JSONObject(extraData);
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 169), jsonObject.toString());

        }
    }

    public void savePageEntry(String pageName, Map<String, Object> entry) {
        try {
            if (entry != null && entry.size() > 0) {
                if (pageEntries != null) {
                    long current = System.currentTimeMillis();
                    String key = pageName + current;
                    pageEntries.put(key, entry);
                    JSONObject jsonObject = new JSONObject(pageEntries);
                    PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 140), jsonObject.toString());
                }
            }
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 145) + pageName);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void loadPageEntries() {
        try {
            String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 212), "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String entry = jsonObject.get(key).toString();
                    HashMap<String, Object> m = parseJsonToMap(entry);
                    EventSyncManager.getInstance().reportEvent(String.valueOf(m.get(Base64DecryptUtils.decrypt(new byte[]{}, 253))), new JSONObject(m).toString());
                }

                PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 214), "");

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public boolean isNetworkAvailable(Context context) {
        boolean b = true;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 126));
            if (manager == null) {
                return false;
            }
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (!(networkinfo != null && networkinfo.isAvailable())) {
                b = false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.logError(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 166) + ex);
        }
        return b;
    }

    public String getUmengId(Context context) {
        String umengId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 88), "");
        try {
            if (TextUtils.isEmpty(umengId)) {
                umengId = UMConfigure.getUmengZID(context);
                if (!TextUtils.isEmpty(umengId)) {
                    PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 89), umengId);
                } else {
                    umengId = "";
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return umengId;
    }

    /**
     * 使用gzip进行压缩
     */
    public byte[] gzip(String primStr) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(primStr.getBytes().length);
        GZIPOutputStream gzip;
        byte[] compressed = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(primStr.getBytes());
            gzip.close();
            compressed = out.toByteArray();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressed;
    }

    public String fetchRemoteData(String normalKey) {
        String assetName = DigestUtil.digestHex(DeviceInfo.getKey());//获取文件名字
        String result = "";
        try {
            byte[] bytes = readAssetBytes(assetName, SdkContext.getInstance().getContext());
            if (bytes != null) {
                bytes = gunzip(bytes);
                String data = new String(bytes);
                result = DeviceInfoProvider.decodeWithKey(data, normalKey);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 111) + ex);
        }
        return result;
    }
}
