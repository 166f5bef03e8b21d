package app.analytics.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IBase;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.analytics.common.util.log.ClockHelper;
import ads.core.data.info.log.Logger2;
import app.analytics.common.util.log.PrefsStore;
import app.core.DeviceInfo;
import app.cache.store.CacheManager;
import app.cache.sync.EventSyncManager;

/**
 * 数据采集操作类
 */
public class AnalyticsAgent {

    public static AnalyticsAgent instance;
    public Context context;
    public long resumeTime = 0;
    public long startTime = 0;
    public boolean initialized = false;

    public static AnalyticsAgent getInstance() {
        if (instance == null) {
            instance = new AnalyticsAgent();
        }
        return instance;
    }

    public void refreshSession() {
        TaskScheduler.getInstance().stop();
    }

    public void updateTimestamps() {
        startTime = ClockHelper.instance().getCurrentDate().getTime();
        if (resumeTime == 0) {
            resumeTime = ClockHelper.instance().getCurrentDate().getTime();
        }
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 58));
        this.context = context;
        try {
            markStartTime();
            CacheManager.getInstance().saveInt(HexDecryptUtils.decrypt(new byte[]{}, 128), 0);
            AdManager.getInstance().init();
            ClockHelper.instance().initialized();
            EventSyncManager.getInstance().initDatabases(context);
            DeviceInfo.getInstance().saveExtraData();
            ActivityHolder.getInstance().clear();
            TaskScheduler.getInstance().startPeriodicTasks();
            CacheManager.getInstance().loadSessionData();
            CacheManager.getInstance().loadUserDataFromPrefs();
            EventSyncManager.getInstance().flushPending();
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 7) + e);
        }
    }

    public void reportEvent(String eventType, HashMap<String, Object> keyValuePairs) {
        EventSyncManager.getInstance().reportEvent(eventType, keyValuePairs);
    }

    public void trackEvent(int page, String category, String action) {
        HashMap<String, Object> params = ActivityHolder.getInstance().buildParams(page, category, action);
        track(Base64DecryptUtils.decrypt(new byte[]{}, 131), params);
    }

    public void onActivityStarted(Activity activity) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 224) + activity.getLocalClassName());
        if (activity instanceof IBase && resumeTime == 0L) {
            resumeTime = ClockHelper.instance().getCurrentDate().getTime();
        }
    }

    public boolean filterEvent(String eventType, Map<String, Object> eventData) {
        // 首先，检查CacheManager中存储的状态是否有效
        if (CacheManager.getInstance().getTrackingState() == 0) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 100));
            return true;
        }
        String appStatus = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 231), "");
        if (Base64DecryptUtils.decrypt(new byte[]{}, 128).equals(appStatus)) {
            if (!AdManager.getInstance().hasTip(eventType)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 144), eventType + HexDecryptUtils.decrypt(new byte[]{}, 7) + appStatus + Base64DecryptUtils.decrypt(new byte[]{}, 171));
                return true;
            }
        }
        // 检查该类型事件是否已记录在AdManager中
        int index = AdManager.getInstance().findIndex(eventType);
        if (index != -1) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 159) + eventType + HexDecryptUtils.decrypt(new byte[]{}, 19) + eventData);
            // 更新现有事件的数据
            AdManager.getInstance().updateAt(index, eventType, eventData);
            return true;
        }
        return false;
    }

    public void fillCommonParams(String eventType, Map<String, Object> eventData) {
        eventData.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), eventType);
        eventData.put(Base64DecryptUtils.decrypt(new byte[]{}, 221), ClockHelper.instance().getCurrentDate().getTime());
        eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 224), UUID.randomUUID().toString());
        eventData.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), CacheManager.getInstance().getStoredIntValue(Base64DecryptUtils.decrypt(new byte[]{}, 50), 1));
        eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 72), CacheManager.getInstance().getStoredIntValue(HexDecryptUtils.decrypt(new byte[]{}, 214), 1));
        eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 230), ClockHelper.instance().initialized ? 1 : 0);
        String uid = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 234), "");
        eventData.put(Base64DecryptUtils.decrypt(new byte[]{}, 253), uid);
        int sessionCount = ClockHelper.instance().getSessionCount();
        eventData.put(HexDecryptUtils.decrypt(new byte[]{}, 161), sessionCount);
        HashMap<String, Object> extraParams = CacheManager.getInstance().extraData;
        if (extraParams != null && extraParams.size() > 0) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 252) + extraParams);
            eventData.putAll(extraParams);
        }
    }

    public void loadUser(String userId) {
        CacheManager.getInstance().loadUserData(userId);
    }

    public void attachApplication(Application application) {
        CacheManager.getInstance().onAttach();
    }

    public void markStartTime() {
        CacheManager.getInstance().markStartTime();
    }

    public void savePage(String eventType, HashMap<String, String> pageData) {
        CacheManager.getInstance().savePageEntry(eventType, pageData);
    }

    public String getSessionTag() {
        Date currentDate = ClockHelper.instance().getCurrentDate();
        long lastUpdateTime = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 172), 0L);
        // 计算时间差
        long timeDiff = currentDate.getTime() - lastUpdateTime;
        // 判断是否已满24小时
        if (timeDiff >= 86400000L) { // 24小时的毫秒数
            return HexDecryptUtils.decrypt(new byte[]{}, 230);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 132);
        }
    }

    public void updateExtraData(Map<String, Object> extraParams) {
        CacheManager.getInstance().updateExtraData(extraParams);
    }

    public void onActivityStopped(Activity activity) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 175) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 105) + resumeTime);
            synchronized (this) {
                if (resumeTime > 0) {
                    int sessionDuration = (int) (ClockHelper.instance().getCurrentDate().getTime() - resumeTime);
                    resumeTime = 0L;
                    if (sessionDuration > 0) {
                        ActivityHolder.getInstance().addDuration(sessionDuration);
                    }
                }
            }
            EventSyncManager.getInstance().sync();
        }
    }

    public void markFirstRun() {
        long lastIndexTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 205), 0);
        if (lastIndexTime == 0) {
            PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 106), ClockHelper.instance().getCurrentDate().getTime());
        }
    }

    public synchronized void track(String eventType, Map<String, Object> eventData) {
        try {
            if (filterEvent(eventType, eventData)) {
                return;
            }
            Map<String, Object> payload = eventData != null ? eventData : new HashMap<>();
            if (HexDecryptUtils.decrypt(new byte[]{}, 84).equals(eventType) || Base64DecryptUtils.decrypt(new byte[]{}, 210).equals(eventType)) {
                HashMap<String, Object> localParams = CacheManager.getInstance().fetchRemoteData(eventType, 0);
                payload.putAll(localParams);
            }
            fillCommonParams(eventType, payload);
            if (!initialized) {
                CacheManager.getInstance().cachePendingEvent(eventType, payload);
                return;
            }
            ActivityHolder.getInstance().record(eventType, payload);
            if (!tryStore(eventType, payload)) {
                EventSyncManager.getInstance().saveRecord(eventType, new JSONObject(payload).toString());
            }
            if (EventSyncManager.getInstance().countRows() >= 30) {
                EventSyncManager.getInstance().sync();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 114) + e);
        }
    }

    public void saveEvent(String eventType, HashMap<String, Object> eventData) {
        EventSyncManager.getInstance().insertRow(eventType, new JSONObject(eventData).toString());
        EventSyncManager.getInstance().flushPending();
    }

    public void saveUserId(String id) {
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 119), id);
    }

    public final boolean tryStore(String eventType, Map<String, Object> eventData) {
        if (AdManager.getInstance().isBlocked(eventType)) {
            EventSyncManager.getInstance().reportEvent(eventType, eventData);
            return true;
        }
        return false;
    }
}
