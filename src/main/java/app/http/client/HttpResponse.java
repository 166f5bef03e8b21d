package app.http.client;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.nio.charset.StandardCharsets;

public class HttpResponse {
    public String message = "";
    public int code = 500;
    public String url = "";
    public byte[] body;
    public long time = 0;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setBody(String body) {
        this.body = body.getBytes(StandardCharsets.UTF_8);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 116) + url + "'" +
                Base64DecryptUtils.decrypt(new byte[]{}, 159) + code +
                Base64DecryptUtils.decrypt(new byte[]{}, 94) + time +
                Base64DecryptUtils.decrypt(new byte[]{}, 4) + message + "'}";
    }
}
