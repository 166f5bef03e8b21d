package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageCache {
    // 2day 本地数据过期时间
    private static final long CACHE_EXPIRE_MS = 86400000L * 2;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_INCREMENT = 1;
    private static final int TYPE_FULL = 2;

    private static final int MAX_PRIORITY = 100;//最大优先级

    // 30min
    private static final long REFRESH_INTERVAL_MS = 1800000L;
    private static final int STATUS_OK = 0;

    private static AtomicBoolean sRequesting = new AtomicBoolean(false);
    private static ConcurrentHashMap<String, Long> mLastFetchTimes = new ConcurrentHashMap<>();
    private static MessageHandler mHandler = new MessageHandler(Looper.getMainLooper());
    private static ConcurrentHashMap<String, Boolean> mCacheFlags = new ConcurrentHashMap<>();
    private static final String ENC_STR_I2 = HexDecryptUtils.decrypt(new byte[]{}, 217);
    public static final String ENC_STR_A4 = HexDecryptUtils.decrypt(new byte[]{}, 27);
    public static final String ENC_STR_B4 = Base64DecryptUtils.decrypt(new byte[]{}, 149);
    public static final String ENC_STR_C3 = Base64DecryptUtils.decrypt(new byte[]{}, 52);
    public static final String ENC_STR_D = Base64DecryptUtils.decrypt(new byte[]{}, 180);
    public static final String ENC_STR_E = Base64DecryptUtils.decrypt(new byte[]{}, 94);
    public static final String ENC_STR_F = HexDecryptUtils.decrypt(new byte[]{}, 195);
    public static final String ENC_STR_G = Base64DecryptUtils.decrypt(new byte[]{}, 28);
    private static final String ENC_STR_K = HexDecryptUtils.decrypt(new byte[]{}, 220);
    private static final String ENC_STR_L = Base64DecryptUtils.decrypt(new byte[]{}, 196);
    private static final String ENC_STR_M = Base64DecryptUtils.decrypt(new byte[]{}, 174);
    public static final String ENC_STR_H2 = HexDecryptUtils.decrypt(new byte[]{}, 61);
    private static final String ENC_STR_N = HexDecryptUtils.decrypt(new byte[]{}, 13);
    private static final String ENC_STR_O = HexDecryptUtils.decrypt(new byte[]{}, 219);
    private static final String ENC_STR_P3 = HexDecryptUtils.decrypt(new byte[]{}, 187);
    private static final String ENC_STR_Q2 = Base64DecryptUtils.decrypt(new byte[]{}, 112);

    public static ConcurrentHashMap<String, Boolean> getCacheFlags() {
        return mCacheFlags;
    }

    public static MessageHandler getHandler() {
        return mHandler;
    }

    // 判断配置记录的数据是否过期
    public static boolean isStale(String key) {
        return isPageStale(key);
    }

    //私有方法
    private static boolean isRecordExpired(String key) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 224));
            return false;
        }
        Record record = ConfigManager.getInstance().getEntry(key);
        if (record == null) {
            return true;
        } else {
            long timestamp = record.timestamp;
            return timestamp < System.currentTimeMillis() || timestamp - System.currentTimeMillis() > CACHE_EXPIRE_MS;
        }
    }

    private static boolean isPageStale(String key) {
        Long fetchTime = mLastFetchTimes.get(key);
        return fetchTime == null || fetchTime - System.currentTimeMillis() < 0 || fetchTime - System.currentTimeMillis() > REFRESH_INTERVAL_MS;
    }

    public static void requestConfigs(List<String> configList) {
        sendRequest(configList);
    }

    public static void requestPage(String page) {
        if (isRecordExpired(page)) {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(page);
            sendRequest(urlList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 146));
        }
    }

    private static String buildPageJson(List<String> configList) {
        JSONArray pageArray = new JSONArray();

        try {
            for (int i = 0; i < configList.size(); ++i) {
                JSONObject jsonObject = new JSONObject();
                String key = configList.get(i);
                jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 51), key);
                jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 106), ConfigManager.getInstance().getExtra(key));
                pageArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pageArray.toString();
    }

    public static void scheduleRequest(String content) {
        TaskExecutor.execute(new SingleRequestTask(content));
    }

    public static void parseResponse(String response, List<String> urlList) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 189));
                if (code == 0) {
                    markFetched(urlList);
                    JSONObject data = responseObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 183));
                    JSONArray data_array = data.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                    handleConfigArray(data_array, urlList);
                }
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 202) + e.toString());
            }
        }
    }

    private static void markFetched(List<String> urlList) {
        if (urlList != null && urlList.size() != 0) {
            for (int i = 0; i < urlList.size(); ++i) {
                mLastFetchTimes.put(urlList.get(i), System.currentTimeMillis() + REFRESH_INTERVAL_MS);
            }
        }
    }

    private static void sendRequest(List<String> urlList) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 59) + urlList.toString());
        if (!DeviceInfoUtil.isDisabled(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
            if (sRequesting.compareAndSet(false, true)) {
                Map params = new HashMap();

                try {
                    Context context = AppContext.getContext();

                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 210), OaidManager.getInstance().getOaid(context));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 254), DeviceInfoUtil.getDeviceModel());
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 216), DeviceInfoUtil.getDeviceBrand());
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 78), DeviceInfoUtil.isInternational() ? HexDecryptUtils.decrypt(new byte[]{}, 141) : Base64DecryptUtils.decrypt(new byte[]{}, 186));
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 198));
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), AppContext.getAppId());
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 183), DeviceInfoUtil.getOsVersion());
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 145), DeviceUtil.getDeviceId());
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), DeviceInfoUtil.getRegion());
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 201), buildPageJson(urlList));
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), AppContext.getAppVersion());
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 18));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 223));
                    String url = AppInfo.getInstance().getConfigUrl();
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 108) + url);
                    String result = HttpClient.postFormSigned(url, params, true);
                    byte[] bytes = new byte[]{87, 83, 108, 90, 71, 110, 85, 98, 102, 82, 82, 122, 74, 108, 89, 121, 85, 121, 100, 67, 77, 65, 61, 61, 10};
                    Logger2.debug(Base64DecryptUtils.decrypt(bytes, 24), HexDecryptUtils.decrypt(new byte[]{}, 245) + result);
                    parseResponse(result, urlList);
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 61) + e.getMessage());
                } finally {
                    sRequesting.set(false);
                }

            }
        }
    }

    //处理Json数据
    private static void handleConfigArray(JSONArray data_array, List<String> urlList) throws JSONException {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 5));
        long timestamp = System.currentTimeMillis() + 24 * 60 * 60 * 1000 + new Random().nextInt(24 * 60 * 60 * 1000);
        if (data_array != null && data_array.length() > 0) {
            List<String> validUrlList = new ArrayList<>();

            for (int i = 0; i < data_array.length(); ++i) {
                JSONObject itemObject = data_array.optJSONObject(i);
                String key = itemObject == null ? "" : itemObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 5));
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 148) + key);
                if (!TextUtils.isEmpty(key)) {
                    validUrlList.add(key);
                    handleItem(key, itemObject, timestamp);
                }
            }

            pruneStaleEntries(urlList, timestamp, validUrlList);
        } else {
            storeEntries(urlList, timestamp);
        }

    }

    private static void handleItem(String key, JSONObject itemObject, long timestamp) throws JSONException {
        int priority = itemObject == null ? 0 : itemObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 152));
        int config = ConfigManager.getInstance().getIntConfig(key);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 217) + config + HexDecryptUtils.decrypt(new byte[]{}, 47) + priority);
        if (config > 0 && priority <= config) {
            storeBasicItem(itemObject, timestamp);
        } else {
            int extraType = itemObject != null ? itemObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 3)) : -1;
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 76) + extraType);
            if (extraType == 0 || extraType == TYPE_INCREMENT) {
                storeItemWithLimit(itemObject, timestamp, priority);
                return;
            }

            if (extraType == TYPE_FULL) {
                storeFullItem(itemObject, timestamp);
                return;
            }

            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 190));
        }

    }

    private static void storeFullItem(JSONObject itemObject, long timestamp) {
        ArrayList<Record> recordList = new ArrayList<>();
        if (itemObject != null && itemObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 192))) {
            Record record = new Record();
            record.content = itemObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 131));
            String key = itemObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 146));
            record.key = key;
            record.state = parsePriority(itemObject);
            record.timestamp = timestamp;
            record.extras = mergeExtras(key, itemObject);
            recordList.add(record);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 236));
        }

        if (!recordList.isEmpty()) {
            ConfigManager.getInstance().saveAsync(recordList);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 100));
        }

    }

    private static void storeBasicItem(JSONObject itemObject, long timestamp) {
        ArrayList<Record> recordList = new ArrayList<>();
        if (itemObject != null) {
            Record record = new Record();
            record.key = itemObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 79));
            record.timestamp = timestamp;
            recordList.add(record);
        }

        if (!recordList.isEmpty()) {
            ConfigManager.getInstance().saveAsync(recordList);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 120));
        }

    }

    private static void storeItemWithLimit(JSONObject itemObject, long timestamp, int priority) throws JSONException {
        ArrayList<Record> recordList = new ArrayList<>();
        if (itemObject != null) {
            Record record = new Record();

            record.content = itemObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 76));
            String key = itemObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 191));
            record.key = key;
            record.state = parsePriority(itemObject);
            record.timestamp = timestamp;
            if (!itemObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 153))) {
                Record record_com = ConfigManager.getInstance().getEntry(key);
                if (record_com != null) {
                    JSONObject extras = record_com.extras;
                    if (extras != null && extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 155)) != null) {
                        JSONArray keys = extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 101));
                        itemObject.put(HexDecryptUtils.decrypt(new byte[]{}, 124), keys);
                    }
                }
            }

            record.extras = itemObject;
            recordList.add(record);
        }

        if (!recordList.isEmpty()) {
            ConfigManager.getInstance().saveAsync(recordList);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 219));
        }

    }

    private static int parsePriority(JSONObject itemObject) {
        int priorityVal = 100;

        try {
            priorityVal = itemObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 31), 100);
            if (priorityVal < 0 || priorityVal > 100) {
                priorityVal = 100;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 162) + e.getMessage());
        }

        return priorityVal;
    }

    private static JSONObject mergeExtras(String key, JSONObject itemObject) {
        try {
            Record record = ConfigManager.getInstance().getEntry(key);
            JSONArray newArray = null;
            if (record != null && record.extras != null) {
                newArray = record.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            }

            JSONArray oldArray = itemObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 150));
            newArray = mergeArrays(newArray, oldArray);
            itemObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 97), newArray);
            return itemObject;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 200), HexDecryptUtils.decrypt(new byte[]{}, 146) + e.toString());
            return null;
        }
    }

    private static JSONArray mergeArrays(JSONArray old, JSONArray incoming) {
        JSONArray result = old;

        try {
            if (incoming != null) {
                for (int i = 0; i < incoming.length(); ++i) {
                    JSONObject newObj = incoming.optJSONObject(i);
                    String newKey = newObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 30));
                    if (result != null) {
                        for (int j = 0; j < result.length(); ++j) {
                            JSONObject oldObj = result.optJSONObject(j);
                            String oldKey = oldObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 212));
                            if (TextUtils.equals(newKey, oldKey)) {
                                result.remove(j);
                                break;
                            }
                        }
                    }

                    if (!newObj.has(HexDecryptUtils.decrypt(new byte[]{}, 47)) || newObj.has(Base64DecryptUtils.decrypt(new byte[]{}, 87)) && !TextUtils.equals(newObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 187)), Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                        if (result == null) {
                            result = new JSONArray();
                        }

                        result.put(newObj);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 209) + e.toString());
        }

        return result;
    }

    private static void pruneStaleEntries(List<String> urlList, long timestamp, List<String> validUrlList) {
        try {
            if (urlList.size() != validUrlList.size()) {
                urlList.removeAll(validUrlList);
                storeEntries(urlList, timestamp);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 240) + e.toString());
        }

    }

    private static void storeEntries(List<String> urlList, long timestamp) {
        try {
            ArrayList<Record> recordList = new ArrayList<>();

            for (int i = 0; i < urlList.size(); ++i) {
                Record record = new Record();
                String key = urlList.get(i);
                record.key = key;
                record.state = 100L;
                record.timestamp = timestamp;
                recordList.add(record);
            }

            ConfigManager.getInstance().saveAsync(recordList);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 176) + e.toString());
        }

    }

    public static void scheduleReport(JSONObject vm1Params) {
        TaskExecutor.execute(new DelayedSendTask(vm1Params));
    }

    public static class MessageHandler extends Handler {
        private MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 60) + msg.what);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    try {
                        String e = (String) msg.obj;
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 107) + e);
                        TaskExecutor.execute(new MessageRequestTask(this, e));
                    } catch (Exception ex) {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 66) + ex.getMessage());
                    }
                } else {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 158));
                }
            }

        }
    }
}
