/*
 * Registers and logs in accounts. Each call posts a JSON body, built from alternating key and
 * value strings, to serverUrl plus a path, using a new HttpClient for every request. Each response
 * becomes a status, 0 on HTTP 200 and the status code otherwise, which goes to the caller's
 * callback with the response message and raw code.
 */
package app.net.report;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.data.info.log.Logger2;
import app.http.client.HttpClient;
import app.http.client.HttpResponse;

/**
 * 账号服务：注册与实名登录，经 HttpClient 以 JSON 发往账号服务器，结果在主线程回调
 */
public class ReportClient {
    public static final String TAG = "ReportClient";
    private static final ReportClient instance = new ReportClient();

    /**
     * 账号服务器地址，由宿主按部署设置
     */
    public String serverUrl = "http://localhost:8080";

    public static ReportClient getInstance() {
        return instance;
    }

    public interface ResultCallback {
        void onStatus(int status, String errorMsg, int code);
    }

    public interface LoginCallback {
        void onLoginResult(int resultCode, String resultMsg, int reserved);
    }

    /**
     * The callback gets the status, the response message and the raw HTTP code, so a success
     * arrives as status 0 with code 200.
     */
    public void register(String account, String password, String name, String inviteNumber, final ResultCallback callback) {
        post("/register", new HttpClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                callback.onStatus(statusOf(response), response.getMessage(), response.getCode());
            }
        }, "account", account, "password", password, "name", name, "inviteNumber", inviteNumber);
    }

    public void login(String phone, String password, String verifyCode, final LoginCallback callback) {
        post("/login", new HttpClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                callback.onLoginResult(statusOf(response), response.getMessage(), response.getCode());
            }
        }, "phone", phone, "password", password, "verifyCode", verifyCode);
    }

    /**
     * 以键值对组成 JSON 发往 serverUrl + path
     */
    private void post(String path, HttpClient.Callback callback, String... fields) {
        JSONObject body = new JSONObject();
        try {
            // Precondition: fields holds key then value, so its length must be even; with an odd
            // length, fields[i + 1] throws ArrayIndexOutOfBoundsException on the last key.
            for (int i = 0; i < fields.length; i += 2) {
                body.put(fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            // On a JSON error the request is still sent, carrying the pairs that were added before
            // the failure.
            Logger2.e(TAG, e.getMessage(), e);
        }
        // The full URL is plain concatenation, so path must start with a slash, as "/register" and
        // "/login" do.
        new HttpClient().postContentAsync(serverUrl + path, body.toString(), callback);
    }

    /**
     * 0 表示成功，其余为 HTTP 状态码
     */
    private static int statusOf(HttpResponse response) {
        // For example, 200 gives 0 and 404 gives 404, so a caller cannot get 0 from a failed
        // request.
        return response.getCode() == 200 ? 0 : response.getCode();
    }
}
