/*
 * One-method callback that receives the HttpResponse of an asynchronous request.
 */
package app.http.client;

/**
 * HttpManager 异步请求的回调
 */
public class HttpCallbacks {
    public interface ResultCallback {
        void onResult(HttpResponse response);
    }
}
