package ads.splash.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.io.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ads.core.data.info.log.JsonUtils;
import ads.core.data.info.log.Logger2;

public class RemoteConfig {
    public static String innerJson = "";
    public static int localVersion;
    public static int remoteVersion;
    public String sourceJson;
    public final GroupList groups = new GroupList();
    public final ConfigItemList configItems = new ConfigItemList();
    public final RuleList rules = new RuleList();

    public boolean enabled = false;

    public RemoteConfig() {
        HexDecryptUtils.decrypt(new byte[]{}, 200);
    }

    // Prefers the asset config when it is enabled, else the config from the files dir
    public static RemoteConfig loadConfig(@NonNull Context c) {
        RemoteConfig config;
        config = parse(readAssetConfig(c));
        if (config != null && config.enabled) {
            return config;
        }
        RemoteConfig xmlConfig = parse(readXmlConfig(c));
        return xmlConfig != null ? xmlConfig : config;
    }

    public static String readXmlConfig(@NonNull Context ctx) {
        String configFile = ctx.getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 96);
        File xmlFile = new File(configFile);
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        builderFactory.setExpandEntityReferences(false);
        DocumentBuilder builder;
        Document xmlDoc;
        Element root;
        Element e1;
        try (FileInputStream is = new FileInputStream(xmlFile)) {
            builder = builderFactory.newDocumentBuilder();
            xmlDoc = builder.parse(is);
            root = xmlDoc.getDocumentElement();
            e1 = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 199)).item(0);
            if (e1 != null) {
                return e1.getTextContent();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static RemoteConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        RemoteConfig ret = new RemoteConfig();
        if (!ret.parseJson(json)) {
            return null;
        }

        ret.sourceJson = json;
        return ret;
    }

    // Config file in asset folder
    public static String readAssetConfig(@NonNull Context ctx) {
        String filename = HexDecryptUtils.decrypt(new byte[]{}, 101);
        try {
            String[] filenames = ctx.getAssets().list("");
            boolean found = false;
            if (filenames != null) {
                for (String s : filenames) {
                    if (s.equals(filename)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                byte[] buffer = b.a(ctx.getAssets().open(filename));
                return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int loadLocalVersion() {
        if (!TextUtils.isEmpty(innerJson)) {
            try {
                JSONObject parentNode = new JSONObject(innerJson);
                localVersion = parentNode.optInt(HexDecryptUtils.decrypt(new byte[]{}, 106));
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 153) + localVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localVersion;
    }

    public static int loadRemoteVersion() {
        if (!TextUtils.isEmpty(innerJson)) {
            try {
                JSONObject parentNode = new JSONObject(innerJson);
                remoteVersion = parentNode.optInt(HexDecryptUtils.decrypt(new byte[]{}, 201));
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 132) + remoteVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return remoteVersion;
    }


    public String getSourceJson() {
        return sourceJson;
    }

    public final boolean parseRules(JSONArray jsonUnits) {
        rules.clear();
        for (int i = 0; i < jsonUnits.length(); i++) {
            try {
                Rule rule = new Rule();
                if (rule.parse(jsonUnits.getJSONObject(i))) {
                    rules.add(rule);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonUnits.length() > 0;
    }

    public final boolean parseJson(String json) {
        boolean parseGroupsResult = false, parseConfigResult = false, parseRulesResult = false;
        try {
            JSONObject mJsonObject = new JSONObject(json);
            // Groups
            if (mJsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 250))) {
                JSONArray nameObj = mJsonObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                parseGroupsResult = parseGroups(nameObj);
            }
            if (mJsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                JSONArray itemsObj = mJsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 25));
                parseConfigResult = parseConfigItems(itemsObj);
            }

            // Rules
            if (mJsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                JSONArray rulesObj = mJsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 102));
                parseRulesResult = parseRules(rulesObj);
            }
            if (mJsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 174))) {
                int enabledInt = mJsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 79));
                this.enabled = (enabledInt == 1);
            }
            if (mJsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
                mJsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 208));
            }
            if (mJsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
                mJsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 70));
            }
            if (mJsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 192))) {
                mJsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 9));
            }
            if (mJsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                String cfgConfigJson = mJsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 179));
                if (!TextUtils.isEmpty(cfgConfigJson)) {
                    JSONObject parentNode = new JSONObject(cfgConfigJson);
                    innerJson = parentNode.optString(Base64DecryptUtils.decrypt(new byte[]{}, 90));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseGroupsResult && parseConfigResult && parseRulesResult;
    }

    public final boolean parseGroups(JSONArray jsonGroups) {
        groups.clear();
        for (int i = 0; i < jsonGroups.length(); i++) {
            try {
                Group g = new Group();
                if (g.parse(jsonGroups.getJSONObject(i))) {
                    groups.add(g);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonGroups.length() > 0;
    }

    public final boolean parseConfigItems(JSONArray jsonConfigItems) {
        configItems.clear();
        for (int i = 0; i < jsonConfigItems.length(); i++) {
            try {
                ConfigItem e = new ConfigItem();
                if (e.parse(jsonConfigItems.getJSONObject(i))) {
                    configItems.add(e);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonConfigItems.length() > 0;
    }

    public Unit findUnit(String group, String name) {
        if (groups.size() > 0) {
            if (!TextUtils.isEmpty(group) && !TextUtils.isEmpty(name)) {
                for (int igroup = 0; igroup < groups.size(); igroup++) {
                    if (groups.get(igroup) != null) {
                        if (Group.getName(groups.get(igroup)).toLowerCase().equals(group.toLowerCase())) {
                            return groups.get(igroup).findUnit(name);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static class GroupList extends ArrayList<Group> {
    }

    public static class RuleList extends ArrayList<RemoteConfig.Rule> {
    }

    public static class Group {
        public String name;
        public final ArrayList<Unit> units = new ArrayList<>();

        public boolean parse(JSONObject json) {
            name = JsonUtils.getString(json, Base64DecryptUtils.decrypt(new byte[]{}, 126), "");
            JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 80), "");
            JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 103), "");
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
                try {
                    JSONArray unitsObj = json.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 61));
                    parseUnits(unitsObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        public void parseUnits(JSONArray jsonUnits) {
            for (int i = 0; i < jsonUnits.length(); i++) {
                try {
                    Unit u = new Unit();
                    Unit.setTagPrefix(u, name);
                    if (u.parse(jsonUnits.getJSONObject(i))) {
                        units.add(u);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public Unit findUnit(String name) {
            if (units.size() > 0) {
                for (int i = 0; i < units.size(); i++) {
                    Unit u = units.get(i);
                    if (Unit.idOf(u).equalsIgnoreCase(name)) {
                        return u;
                    }
                }
            }
            return null;
        }

        public static String getName(Group l) {
            return l.name;
        }
    }

    public static class Unit {
        public String type, url, callback;
        public String tagPrefix;
        public int priority;

        public static String idOf(Unit u) {
            return u.callback;
        }

        public static String setTagPrefix(Unit u, String value) {
            u.tagPrefix = value;
            return value;
        }

        public boolean parse(JSONObject json) {
            callback = JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 223), "");
            type = JsonUtils.getString(json, Base64DecryptUtils.decrypt(new byte[]{}, 58), "");
            JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 249), "");
            url = JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 187), "");
            JsonUtils.getInt(json, Base64DecryptUtils.decrypt(new byte[]{}, 189), -1);
            priority = JsonUtils.getInt(json, HexDecryptUtils.decrypt(new byte[]{}, 234), -1);
            return true;
        }

        public String getUrl() {
            return url;
        }

        public int getPriority() {
            return priority;
        }

        public String getType() {
            return type;
        }

        public String getTagPrefix() {
            return tagPrefix;
        }

        public String getCallback() {
            return callback;
        }
    }

    public static class ConfigItem {
        public String key, value, label;
        public final HashMap<String, String> values = new HashMap<>();
        public int weight;
        public HashMap<String, String> extras = null;
        public String[] parts = null;

        public boolean parse(JSONObject json) {
            key = JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 110), "");
            value = JsonUtils.getString(json, Base64DecryptUtils.decrypt(new byte[]{}, 106), "");
            label = JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 97), "");
            weight = JsonUtils.getInt(json, HexDecryptUtils.decrypt(new byte[]{}, 143), 100);
            String partsValue = JsonUtils.getString(json, HexDecryptUtils.decrypt(new byte[]{}, 207), "");
            if (!TextUtils.isEmpty(partsValue)) {
                parts = partsValue.split(HexDecryptUtils.decrypt(new byte[]{}, 57));
            }


            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), key);
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 25), value);
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 229), label);
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 248), "" + weight);

            if (parts != null) {
                String all = "";
                for (String partName : parts) {
                    all += partName;
                    all += Base64DecryptUtils.decrypt(new byte[]{}, 29);
                }
                // Drop the trailing separator
                all = all.substring(0, all.length() - 1);
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 43), all);
            }


            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 88))) {
                try {
                    extras = new HashMap<>();
                    JSONObject extraObj = json.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 90));
                    JSONArray extraNames = extraObj.names();
                    if (extraNames != null) {
                        for (int j = 0; j < extraNames.length(); j++) {
                            extras.put(extraNames.getString(j), extraObj.getString(extraNames.getString(j)));
                            values.put(extraNames.getString(j), extraObj.getString(extraNames.getString(j)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    public class ConfigItemList extends ArrayList<ConfigItem> {
    }

    public static class Rule {

        public final ArrayList<String> stringValues = new ArrayList<>();
        public final ArrayList<Integer> intValues = new ArrayList<>();

        public boolean parse(JSONObject json) {
            JsonUtils.getString(json, Base64DecryptUtils.decrypt(new byte[]{}, 225), "");
            try {
                JSONArray jStrings = json.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{105, 101, 67, 69, 57, 119, 61, 61, 10}, 250));
                for (int i = 0; i < jStrings.length(); i++) {
                    stringValues.add(jStrings.getString(i));
                }

                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 35))) {
                    JSONArray jInts = json.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 222));
                    for (int i = 0; i < jInts.length(); i++) {
                        intValues.add(jInts.getInt(i));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }
    }
}
