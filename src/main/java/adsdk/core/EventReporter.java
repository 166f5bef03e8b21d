package adsdk.core;

import java.nio.charset.StandardCharsets;

import ads.core.data.info.log.ThreadUtils;
import app.base.module.bus.task.TaskExecutor;
import app.http.client.HttpClient;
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
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageEventName(eventName)
                .build());
    }

    /**
     * 后台 GET，成功（200）时在主线程回调响应内容
     */
    public static void fetch(final String url, final AdEventListener listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = new HttpClient().get(url);
                if (response.getCode() != 200 || response.getBody() == null) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(new String(response.getBody(), StandardCharsets.UTF_8));
                    }
                });
            }
        });
    }
}
