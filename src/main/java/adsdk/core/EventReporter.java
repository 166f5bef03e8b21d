/*
 * Turns a named page event into a OneTrackEventBean for DataCollectFactory. It also fetches a URL
 * asynchronously through HttpManager and hands the body, decoded as UTF-8, to a listener.
 */
package adsdk.core;

import java.nio.charset.StandardCharsets;

import app.http.client.HttpCallbacks;
import app.http.client.HttpManager;
import app.http.client.HttpResponse;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/**
 * 事件上报（交给埋点收集）与配置拉取
 */
public class EventReporter {

    public interface AdEventListener {
        void onSuccess(String result);
    }

    public static void report(String eventName) {
        // Only the event name is set, so the bean's page name and event id stay null.
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageEventName(eventName)
                .build());
    }

    /**
     * 异步 GET，成功（200）时回调响应内容
     */
    public static void fetch(final String url, final AdEventListener listener) {
        HttpManager.getInstance().getAsync(url, null, new HttpCallbacks.ResultCallback() {
            @Override
            public void onResult(HttpResponse response) {
                // Any other status, or a null body, drops the result: the listener is not called
                // at all, so a caller must not wait on it.
                if (response.getCode() == 200 && response.getBody() != null) {
                    listener.onSuccess(new String(response.getBody(), StandardCharsets.UTF_8));
                }
            }
        }, url);
    }
}
