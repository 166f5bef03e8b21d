package app.http.client;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import ads.core.data.info.log.ThreadUtils;
import app.base.module.bus.task.TaskExecutor;

public class HttpClient {

    public HttpClient() {
        new HttpInitializer();
        init();
    }

    public final void init() {
        HttpManager.getInstance();
    }

    public final HttpResponse post(String url, RequestBody body) {
        String info = Base64DecryptUtils.decrypt(new byte[]{}, 235) + url
                + HexDecryptUtils.decrypt(new byte[]{}, 196) + body.toString();
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 121), info);
        return HttpManager.getInstance().postBodyString(url, body);
    }

    public HttpResponse postContent(String url, String content) {
        return post(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 114)), content));
    }

    public HttpResponse postPayload(String url, String content) {
        return post(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 159)), content));
    }

    public interface Callback {
        void onResponse(HttpResponse response);
    }

    /**
     * 在后台线程提交请求，并在主线程回调结果
     */
    public void postContentAsync(final String url, final String content, final Callback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postContent(url, content);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onResponse(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * get请求
     */
    public HttpResponse get(String url, Map<String, String> params) {
        try {
            return HttpManager.getInstance().getSync(url, params);
        } catch (Exception e) {
            return new HttpResponse();
        }
    }

    /**
     * get请求
     */
    public HttpResponse get(String url) {
        return get(url, null);
    }
}
