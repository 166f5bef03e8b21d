package app.http.client;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {

    public int connectTimeout = 60;
    public int writeTimeout = 60;
    public int readTimeout = 60;

    public Map<String, String> params = new LinkedHashMap<>();

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 48));
        sb.append(connectTimeout);
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 109))
                .append(params);
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 205))
                .append(readTimeout);
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 10))
                .append(writeTimeout);
        sb.append('}');
        return sb.toString();
    }

}
