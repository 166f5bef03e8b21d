package ads.core.data.info.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsUtils {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 21), 0);
        }
    }

    public static String prefKey(String version, String key) {
        return version + key;
    }

    public static void setInt(String app, String version, int value) {
        prefs.edit().putInt(PrefsUtils.prefKey(app, version), value).commit();
    }

    public static int getInt(String app, String version, int defValue) {
        return prefs.getInt(PrefsUtils.prefKey(app, version), defValue);
    }

    public static void setString(String app, String version, String value) {
        prefs.edit().putString(PrefsUtils.prefKey(app, version), value).commit();
    }

    public static String getString(String app, String version, String defValue) {
        return prefs.getString(PrefsUtils.prefKey(app, version), defValue);
    }

    public static void setLong(String app, String version, long value) {
        prefs.edit().putLong(PrefsUtils.prefKey(app, version), value).commit();
    }

    public static long getLong(String app, String version, long defValue) {
        return prefs.getLong(PrefsUtils.prefKey(app, version), defValue);
    }

    public static void setBoolean(String app, String version, boolean value) {
        prefs.edit().putBoolean(PrefsUtils.prefKey(app, version), value).commit();
    }

    public static boolean getBoolean(String app, String version, boolean defValue) {
        return prefs.getBoolean(PrefsUtils.prefKey(app, version), defValue);
    }

    public static boolean contains(String app, String version) {
        return prefs.contains(PrefsUtils.prefKey(app, version));
    }

    public static <K, V> void putMap(String app, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            JSONObject json = new JSONObject(map);
            String strJson = json.toString();
            editor.putString(app, strJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static void setStringSet(String app, Set<String> value) {
        prefs.edit().putStringSet(app, value).apply();
    }

    public static Set<String> getStringSet(String app, Set<String> value) {
        return prefs.getStringSet(app, value);
    }

    public static HashMap<String, String> parseJsonToMap(String key) {
        HashMap<String, String> map = new HashMap<>();

        try {
            JSONObject json_object = new JSONObject(key);
            Iterator<?> keys = json_object.keys();

            while (keys.hasNext()) {
                String version = (String) keys.next();
                String value = json_object.getString(version);
                map.put(version, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, HashMap<String, String>> getNestedMap(String variable) {
        String obj = prefs.getString(variable, "");
        if (obj.length() <= 0) {
            return null;
        }
        HashMap<String, HashMap<String, String>> tmpMap = new HashMap<>();
        try {
            JSONObject json_object = new JSONObject(obj);
            Iterator<?> keys = json_object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = json_object.getString(key);
                tmpMap.put(key, PrefsUtils.parseJsonToMap(value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpMap;
    }
}
