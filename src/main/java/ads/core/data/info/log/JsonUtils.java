package ads.core.data.info.log;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static int getInt(JSONObject jsonObject, String name, int defaultValue) {
        if (jsonObject.has(name)) {
            try {
                return jsonObject.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static String getString(JSONObject jsonObject, String name, String defaultValue) {
        if (jsonObject.has(name)) {
            try {
                return jsonObject.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

}
