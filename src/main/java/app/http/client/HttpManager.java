package app.http.client;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ads.core.data.info.log.Logger2;

public class HttpManager {

    public static String TAG = "HttpClientManager";
    public static volatile HttpManager instance;
    public static int FAILURE_CODE = -1;

    public HttpConfig config;

    public OkHttpClient client;

    public HttpManager() {
        try {
            config = new HttpConfig();
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception ignored) {
        }
    }

    public static ReentrantLock instanceLock = new ReentrantLock();

    public static HttpManager getInstance() {

        if (instance == null) {

            instanceLock.lock();

            if (instance == null) {

                instance = new HttpManager();
            }
            instanceLock.unlock();
        }
        return instance;
    }

    public HttpResponse postString(String url, String body) {

        return postBodyString(url, RequestBody.create(
                MediaType.parse(HexDecryptUtils.decrypt(new byte[]{}, 222)), body));
    }

    public void postStringAsync(String url, String body, HttpCallbacks.ResultCallback callback, String tag) {

        postBodyAsync(url, RequestBody.create(
                MediaType.parse(HexDecryptUtils.decrypt(new byte[]{}, 244)), body),
                callback, tag);
    }

    public HttpResponse postBytes(String url, byte[] body) {

        return postBodyBytes(url, RequestBody.create(
                MediaType.parse(HexDecryptUtils.decrypt(new byte[]{}, 82)), body));
    }

    public HttpResponse postRaw(String url, byte[] body) {

        return postBodyString(url, RequestBody.create(
                MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 246)), body));
    }

    /**
     * 同步执行
     */
    public HttpResponse getSync(String url, Map<String, String> params) {
        String endUrl = buildUrl(url, params);
        Request request = new Request.Builder().url(endUrl).get().build();
        HttpResponse httpResp = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            httpResp.setCode(response.code());
            httpResp.setMessage(response.message());
            httpResp.setBody(response.body().string());
        }catch (Exception e){
            e.printStackTrace();
        }
        return httpResp;
    }

    /**
     * 异步执行
     */
    public void getAsync(String url, Map<String, String> params, final HttpCallbacks.ResultCallback callback, String tag) {

        try {
            String endUrl = buildUrl(url, params);
            Request request = new Request.Builder().url(endUrl).tag(tag).get().build();
            final HttpResponse httpResp = new HttpResponse();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.info(HttpManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 188)
                            + e.toString());
                    if (callback != null) {
                        httpResp.setCode(FAILURE_CODE);
                        httpResp.setMessage(e.getMessage());
                        callback.onResult(httpResp);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.info(HttpManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 53)
                            + response.toString());
                    if (callback != null) {
                        httpResp.setCode(response.code());
                        httpResp.setMessage(response.message());
                        httpResp.setBody(response.body().string());
                        callback.onResult(httpResp);
                    } else {
                        response.close();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 不带参数的同步get
     */
    public HttpResponse getSync(String url) {
        return getSync(url, null);
    }

    public final void postBodyAsync(String url, RequestBody body, final HttpCallbacks.ResultCallback callback, String tag) {

        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 21)
                + url
                + HexDecryptUtils.decrypt(new byte[]{}, 95)
                + body.toString());
        try {
            Request request = new Request.Builder().url(url).post(body).tag(tag).build();
            final HttpResponse httpResp = new HttpResponse();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.info(HttpManager.getTag(),
                            HexDecryptUtils.decrypt(new byte[]{}, 12)
                                    + e.toString());
                    if (callback != null) {
                        httpResp.setCode(FAILURE_CODE);
                        httpResp.setMessage(e.getMessage());
                        callback.onResult(httpResp);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.info(HttpManager.getTag(),
                            HexDecryptUtils.decrypt(new byte[]{}, 181)
                                    + response.toString());
                    if (callback != null) {
                        httpResp.setCode(response.code());
                        httpResp.setMessage(response.message());
                        httpResp.setBody(response.body().string());
                        callback.onResult(httpResp);
                    } else {
                        response.close();
                    }
                }
            });
        }catch (Exception e){}
    }

    public HttpResponse postBodyString(String url, RequestBody body) {

        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 114)
                + url
                + HexDecryptUtils.decrypt(new byte[]{}, 46)
                + body.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        HttpResponse httpResp = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            httpResp.setCode(response.code());
            httpResp.setMessage(response.message());
            httpResp.setBody(response.body().string());
        }catch (Exception e){
            Logger2.error(TAG, e.getMessage());
        }
        return httpResp;
    }

    public HttpResponse postBodyBytes(String url, RequestBody body) {

        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 88)
                + url
                + Base64DecryptUtils.decrypt(new byte[]{}, 84)
                + body.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        HttpResponse httpResp = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            httpResp.setCode(response.code());
            httpResp.setMessage(response.message());
            httpResp.setBody(response.body().bytes());
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
        return httpResp;
    }

    public static String getTag() {

        return TAG;
    }

    public final String buildUrl(String url, Map<String, String> params) {

        if (params == null) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst && !url.contains(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 208));
                builder.append(entry.getKey()).append(HexDecryptUtils.decrypt(new byte[]{}, 44)).append(entry.getValue());
                isFirst = false;
                continue;
            }
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 54));
            builder.append(entry.getKey()).append(HexDecryptUtils.decrypt(new byte[]{}, 54)).append(entry.getValue());
        }

        return builder.toString();
    }

}
