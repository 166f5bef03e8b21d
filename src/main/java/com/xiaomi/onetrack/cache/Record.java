package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

/**
 * 本地数据库记录
 *
 */
public class Record {
    public String key;
    public long state;
    public long timestamp;
    public String content;
    public JSONObject extras;

    @Override
    public String toString() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 55) + key + "'" +
                Base64DecryptUtils.decrypt(new byte[]{}, 22) + state +
                HexDecryptUtils.decrypt(new byte[]{}, 64) + timestamp +
                Base64DecryptUtils.decrypt(new byte[]{}, 243) + content + "'" +
                HexDecryptUtils.decrypt(new byte[]{}, 79) + extras + "'}";
    }
}
