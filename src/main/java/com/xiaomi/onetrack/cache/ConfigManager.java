package com.xiaomi.onetrack.cache;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.db.WorkerThread;
import com.xiaomi.onetrack.event.AppContext;
import ads.core.data.info.log.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件配置
 */
public class ConfigManager {
    private static final String placeholderTag = null;

    private static final int MAX_PERCENT = 100;

    private EventDatabaseHelper dbHelper;
    private ConcurrentHashMap<String, Record> configs = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> refreshFlags = new ConcurrentHashMap<>();

    public static int parsePercent(JSONObject json) {
        return readPercent(json);
    }

    public static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    private ConfigManager() {
        dbHelper = new EventDatabaseHelper(AppContext.getContext());
    }

    public static EventDatabaseHelper getDbHelper(ConfigManager manager) {
        return manager.dbHelper;
    }

    public static void runSaveEntries(ConfigManager manager, ArrayList list) {
        manager.saveEntries(list);
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }


    public void saveAsync(ArrayList<Record> list) {
        WorkerThread.post(new BatchInsertTask(this, list));
    }

    private void saveEntries(ArrayList<Record> list) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 132);
            for (Record p : list) {
                ContentValues cv = new ContentValues();
                cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), p.eventCode);
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 219), p.updateTime);
                if (p.content != null) {
                    cv.put(HexDecryptUtils.decrypt(new byte[]{}, 116), p.content.toString());
                }
                if (p.extra != null) {
                    cv.put(HexDecryptUtils.decrypt(new byte[]{}, 41), p.extra);
                }
                if (DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 94), selection, new String[]{p.eventCode}) > 0) {
                    int update = db.update(HexDecryptUtils.decrypt(new byte[]{}, 67), cv, selection, new String[]{p.eventCode});
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 194) + update);
                } else {
                    long insert = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 205), null, cv);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{-75, -38, -76, -46, -69, -36, -104, -6, -73, -42, -72, -39, -66, -37, -87}, 246),
                            HexDecryptUtils.decrypt(new byte[]{}, 73) + insert);
                }
                refreshFlags.put(p.eventCode, true);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 203), e);
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e1) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 233) + e1);
                }
            }
            return;
        } catch (Throwable t) {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e1) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 168) + e1);
                }
            }
            throw t;
        }
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 17) + e);
            }
        }
    }

    public void deleteConfigSync(String eventName) {
        DeleteEventTask task = new DeleteEventTask(this, eventName);
        FutureTask<Object> futureTask = new FutureTask<Object>(task, null);
        WorkerThread.post(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String eventCode, String paramsName, String sub, boolean defaultV) {
        try {
            JSONObject obj = findItem(eventCode, paramsName);
            if (obj == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 98));
                return defaultV;
            }
            return obj.getBoolean(sub);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 79) + e.toString());
        }
        return defaultV;
    }

    private JSONObject findItem(String eventCode, String paramsName) {
        if (TextUtils.isEmpty(eventCode) || TextUtils.isEmpty(paramsName)) {
            return null;
        }
        try {
            if (configs.get(eventCode) == null || (refreshFlags.containsKey(eventCode) && refreshFlags.get(eventCode))) {
                loadConfig(eventCode);
            }
            return findParamsItem(configs.get(eventCode), paramsName);
        } catch (Exception e) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 151) + e.toString());
        }
        return null;
    }

    private static JSONObject findParamsItem(Record rd, String paramsName) throws JSONException {
        if (rd != null) {
            JSONObject content = rd.content;
            if (content != null) {
                JSONArray arr = content.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 143));
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        if (TextUtils.equals(paramsName, obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 52)))) {
                            if (Logger2.debugEnabled) {
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 213),
                                        HexDecryptUtils.decrypt(new byte[]{}, 223) + (obj != null ? obj.toString() : ""));
                            }
                            return obj;
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getDescription(String eventCode) {
        Record rd = getEntry(eventCode);
        if (rd != null) {
            JSONObject content = rd.content;
            if (content != null) {
                return content.optString(HexDecryptUtils.decrypt(new byte[]{}, 142));
            }
        }
        return "";
    }

    /**
     * Extra
     */
    public String getExtra(String eventCode) {
        Record rd = getEntry(eventCode);
        if (rd != null) {
            return rd.extra;
        }
        return "";
    }

    public String getString(String eventCode, String paramsName, String sub, String defaultV) {
        try {
            JSONObject obj = findItem(eventCode, paramsName);
            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 125));
                return defaultV;
            }
            return obj.getString(sub);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 177) + e.toString());
        }
        return defaultV;
    }

    /**
     * Integer
     */
    public int getInt(String eventCode, String paramsName, String sub, int defaultV) {
        try {
            JSONObject arr = findItem(eventCode, paramsName);
            if (arr == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 253));
                return defaultV;
            }
            return arr.getInt(sub);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 214) + e.toString());
        }
        return defaultV;
    }

    /**
     * Long
     */
    public long getLong(String eventCode, String paramsName, String sub, long defaultV) {
        try {
            JSONObject arr = findItem(eventCode, paramsName);
            if (arr == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 18));
                return defaultV;
            }
            return arr.getLong(sub);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 223) + e.toString());
        }
        return defaultV;
    }

    /**
     * Double
     */
    public double getDouble(String eventCode, String paramsName, String sub, double defaultV) {
        try {
            JSONObject arr = findItem(eventCode, paramsName);
            if (arr == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 40));
                return defaultV;
            }
            return arr.getDouble(sub);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 78) + e.toString());
        }
        return defaultV;
    }

    public Record getEntry(String eventCode) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 14) + eventCode);
        if (TextUtils.isEmpty(eventCode)) {
            return null;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 214),
                HexDecryptUtils.decrypt(new byte[]{}, 189) + refreshFlags + Base64DecryptUtils.decrypt(new byte[]{}, 164)
                        + String.valueOf(configs.get(eventCode)));
        try {
            if (configs.get(eventCode) == null || (refreshFlags.containsKey(eventCode) && refreshFlags.get(eventCode))) {
                loadConfig(eventCode);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 8) + e.getMessage());
        }
        return configs.get(eventCode);
    }

    public void loadConfig(final String eventCode) {
        RecordLoader dp = new RecordLoader(this, eventCode);
        FutureTask futureTask = new FutureTask(dp);
        WorkerThread.post(futureTask);
        try {
            Record p = (Record) futureTask.get(5, TimeUnit.SECONDS);
            if (p != null) {
                configs.put(eventCode, p);
                refreshFlags.put(eventCode, false);
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 200),
                            HexDecryptUtils.decrypt(new byte[]{}, 54) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 100) + p.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 76),
                    HexDecryptUtils.decrypt(new byte[]{}, 209) + e.toString());
        }
    }

    /**
     * boolean flag
     */
    public boolean getFlag(String code, String flagName) {
        try {
            Record rd = getEntry(code);
            if (rd != null) {
                JSONObject json = rd.content;
                if (json != null && json.has(flagName)) {
                    return rd.content.optBoolean(flagName);
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 210) + e.toString());
        }
        return false;
    }

    private static int readPercent(JSONObject json) {
        int percent = MAX_PERCENT;
        try {
            percent = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 35), MAX_PERCENT);

            if (percent < 0 || percent > MAX_PERCENT) {
                percent = MAX_PERCENT;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 166) + e.getMessage());
        }
        return percent;
    }

    public long getRate(String eventCode, String paramsName) {
        if (TextUtils.isEmpty(eventCode)) {
            return 100;
        }
        try {
            if (configs.get(eventCode) == null) {
                loadConfig(eventCode);
            }
            if (configs.get(eventCode) != null) {
                int rat = getInt(eventCode, paramsName, Base64DecryptUtils.decrypt(new byte[]{}, 178), -1);
                if (rat == -1) {
                    Record rd = configs.get(eventCode);
                    if (rd != null) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 116) + rd.rate);
                        return rd.rate;
                    }
                }
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 232) + rat);
                return rat;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 152) + e.toString());
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 98), Base64DecryptUtils.decrypt(new byte[]{}, 170));
        return 100;
    }
}
