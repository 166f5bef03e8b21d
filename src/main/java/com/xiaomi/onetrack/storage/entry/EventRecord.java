package com.xiaomi.onetrack.storage.entry;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

public class EventRecord {
    private static final String TAG = null;
    public static final int STATUS_NEW = 0;
    public static final int STATUS_SENT = 1;

    public static final int STATUS_FAILED = 2;


    private String eventId;
    private long timestamp;
    private String data = "";
    private String sessionId = "";
    private String extra = "";
    private int type;
    private int priority = 0;

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 判断record是否有效
     */
    public boolean isValid() {

        try {
            if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(data) || TextUtils.isEmpty(sessionId)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 78),
                    HexDecryptUtils.decrypt(new byte[]{}, 233) + e.getMessage());
            return false;
        }

    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
