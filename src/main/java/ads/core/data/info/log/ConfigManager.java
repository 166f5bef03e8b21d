package ads.core.data.info.log;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class ConfigManager {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 165);
    public static ConfigManager instance;
    public HashMap<String, String> configs = new HashMap<String, String>();
    public HashMap<String, HashMap> sections = new HashMap<String, HashMap>();
    public boolean loaded = false;

    public ConfigManager(Context context) {
        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 177) + buildHashedPath(PathResolver.resolveAppPath(context)));
        String content = readConfigFile(buildHashedPath(PathResolver.resolveAppPath(context)), context);
        byte[] decode = ContentDecoder.decode(content);
        content = new String(decode);
        if (!TextUtils.isEmpty(content)) {
            loaded = true;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(content.getBytes(Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 211)))), Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 77))));
            String key = "";
            try {
                // Prefixed lines belong to the section of the last plain key; other lines are plain key/value pairs.
                while (reader.ready()) {
                    String line = reader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String[] spt = line.split(Base64DecryptUtils.decrypt(new byte[]{}, 164));
                        if (spt != null && spt.length == 2) {
                            if (spt[0].startsWith(HexDecryptUtils.decrypt(new byte[]{}, 36)) && key != "") {
                                HashMap hashMap;
                                if (!sections.containsKey(key)) {
                                    hashMap = new HashMap();
                                    sections.put(key, hashMap);
                                } else {
                                    hashMap = sections.get(key);
                                }
                                hashMap.put(spt[0], spt[1]);
                            } else {
                                key = spt[0].replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 144), "");
                                configs.put(key, spt[1].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 30), ""));
                            }
                        }
                    }
                }
                Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 227) + configs.size());
            } catch (IOException e) {
            }
        } else {
            Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 207));
        }
    }

    public static String readConfigFile(String key, Context context) {
        if (context == null) return "";
        return AssetCache.readAssetText(context, key);
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public String lookup(String key, boolean isMatch) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 160) + key + HexDecryptUtils.decrypt(new byte[]{}, 130) + isMatch);
        if (isMatch == false) {
            // Loose match: the first two split parts of both keys must be equal.
            for (String k : configs.keySet()) {
                if (k.contains(Base64DecryptUtils.decrypt(new byte[]{}, 213)) && key.contains(HexDecryptUtils.decrypt(new byte[]{}, 233))) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 98) + k);
                    String[] keys = key.split(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                    String[] kKeys = k.split(HexDecryptUtils.decrypt(new byte[]{}, 218));
                    if (keys.length >= 2 && kKeys.length >= 2) {
                        if (keys[0].equals(kKeys[0]) && keys[1].equals(kKeys[1])) {
                            key = configs.get(k);
                            break;
                        }
                    }
                }
            }
        } else {
            if (configs.containsKey(key)) {
                key = configs.get(key);
            }
        }
        return key;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Turns the hex digest into a nested path: first char / second char / rest.
    public final String buildHashedPath(String path) {
        String digestPath = DigestUtil.digestHex(path);
        digestPath = digestPath.substring(0, 1) + File.separator + digestPath.substring(1, 2) + File.separator + digestPath.substring(2);
        return digestPath;
    }

    public String getSectionValue(String key, String inner_key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(inner_key)) {
            return "";
        }

        if (!sections.containsKey(key)) {
            return "";
        }

        String v = "";

        HashMap kv = sections.get(key);

        for (Object iv : kv.keySet()) {
            if (((String) iv).contains(inner_key)) {
                v = (String) kv.get(iv);
                break;
            }
        }

        return v;
    }

    public String getConfig(String key) {
        return configs.containsKey(key) ? configs.get(key) : key;
    }
}
