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

    public void register(String account, String password, String name, String inviteNumber, final ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("account", account).put("password", password).put("name", name).put("inviteNumber", inviteNumber);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        new HttpClient().postContentAsync(serverUrl + "/register", body.toString(), new HttpClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                callback.onStatus(statusOf(response), response.getMessage(), response.getCode());
            }
        });
    }

    public void login(String phone, String password, String verifyCode, final LoginCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone).put("password", password).put("verifyCode", verifyCode);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        new HttpClient().postContentAsync(serverUrl + "/login", body.toString(), new HttpClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                callback.onLoginResult(statusOf(response), response.getMessage(), response.getCode());
            }
        });
    }

    /**
     * 0 表示成功，其余为 HTTP 状态码
     */
    private static int statusOf(HttpResponse response) {
        return response.getCode() == 200 ? 0 : response.getCode();
    }
}
