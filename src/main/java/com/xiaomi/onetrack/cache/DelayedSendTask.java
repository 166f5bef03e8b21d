package com.xiaomi.onetrack.cache;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that schedules a delayed send for the events listed in the given config.
 */
public final class DelayedSendTask implements Runnable {
    
    public final JSONObject config;
    
    public DelayedSendTask(JSONObject jsonObject) {
        config = jsonObject;
    }
    
    @Override
    public void run() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 135),
                Base64DecryptUtils.decrypt(new byte[]{}, 92));
        JSONArray delayedSendJson = config.optJSONArray(
                HexDecryptUtils.decrypt(new byte[]{}, 22));
        
        if (delayedSendJson != null) {
            for (int i = 0; i < delayedSendJson.length(); i++) {
                JSONObject event = delayedSendJson.optJSONObject(i);
                String eventName = event == null ? "" : event.optString(
                        Base64DecryptUtils.decrypt(new byte[]{}, 42));
                Logger2.debug(
                        HexDecryptUtils.decrypt(new byte[]{}, 192),
                        HexDecryptUtils.decrypt(new byte[]{}, 149) + eventName);
                if (!TextUtils.isEmpty(eventName)) {
                    int delayCount = event == null ? 0 : event.optInt(
                            HexDecryptUtils.decrypt(new byte[]{}, 91));
                    int localCount = ConfigManager.getInstance().getIntConfig(eventName);
                    
                    boolean pageStale = PageCache.isStale(eventName);
                    boolean eventStale = PageCache.getCacheFlags().containsKey(eventName)
                            && PageCache.getCacheFlags().get(eventName);
                    Logger2.debug(
                            Base64DecryptUtils.decrypt(new byte[]{}, 104),
                            HexDecryptUtils.decrypt(new byte[]{}, 89) + localCount
                                    + HexDecryptUtils.decrypt(new byte[]{}, 218) + delayCount
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 228) + pageStale
                                    + HexDecryptUtils.decrypt(new byte[]{}, 27) + eventStale);
                    
                    // 超过配置阈值时，在30min内的随机时间后发送
                    if (delayCount > 0 && delayCount > localCount && pageStale && !eventStale) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = eventName;
                        long sendTime = (long) (Math.random() * (30 * 60 * 1000));
                        Logger2.debug(
                                Base64DecryptUtils.decrypt(new byte[]{}, 156),
                                Base64DecryptUtils.decrypt(new byte[]{}, 234)
                                        + sendTime +
                                        HexDecryptUtils.decrypt(new byte[]{}, 209));
                        PageCache.getHandler().sendMessageDelayed(message, sendTime);
                        //更新Cache Flag
                        PageCache.getCacheFlags().put(eventName, true);
                    }
                }
            }
        }
    }
}
