package com.xiaomi.onetrack.storage.entry;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.ConfigManager;
import com.xiaomi.onetrack.event.EventPayload;
import com.xiaomi.onetrack.event.EventPayload.EventKeys;
import ads.core.data.info.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventPayload {

    private static final String TAG = null;

    private List<EventRecord> records = null;

    public EventBatch(String event, String scope, String priority, String payloadData) {
        super();
        try {
            setEventName(event);
            setPriority(priority);
            setScope(scope);
            setTimestamp(System.currentTimeMillis());
            JSONObject object = new JSONObject(payloadData);
            JSONObject payload = object.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 220));
            setJson(object);
            setType(ConfigManager.getInstance().getInt(event, priority, HexDecryptUtils.decrypt(new byte[]{}, 86), 0));
            parseRecords(payload);
            removeExtraValue(payload);
        } catch (Exception e) {
            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                    HexDecryptUtils.decrypt(new byte[]{}, 26) + e.toString());
        }
    }

    private void removeExtraValue(JSONObject jsonObj) {
        if (jsonObj == null){
            return;
        }
        if (jsonObj.has(EventPayload.EventKeys.extraValue)) {
            jsonObj.remove(EventPayload.EventKeys.extraValue);
        }
    }

    public List<EventRecord> getRecords() {
        return records;
    }

    public void parseRecords(JSONObject payload) {
        if (payload == null){
            return;
        }
        try {
            JSONArray jsonArray = payload.optJSONArray(EventKeys.extraValue);
            if (jsonArray != null && jsonArray.length() > 0) {
                List<EventRecord> eventRecords = new ArrayList<>();
                for (int i =0 ; i < jsonArray.length(); i++) {
                    String record = jsonArray.optString(i);
                    if (TextUtils.isEmpty(record)){
                        continue;
                    }
                    //追加随机 uuid，确保每条数据都有唯一标签
                    if (record.contains(Base64DecryptUtils.decrypt(new byte[]{}, 0))
                            && !record.contains(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                        if (record.contains(Base64DecryptUtils.decrypt(new byte[]{}, 166))){
                            record = record + HexDecryptUtils.decrypt(new byte[]{}, 193)
                                    + UUID.randomUUID().toString();
                        }else {
                            record = record + Base64DecryptUtils.decrypt(new byte[]{}, 52)
                                    + UUID.randomUUID().toString();
                        }
                    }
                    EventRecord eventRecord = new EventRecord();
                    eventRecord.setData(getData());
                    eventRecord.setTimestamp(getTimestamp());
                    eventRecord.setType(getType());
                    eventRecord.setSessionId(getSessionId());
                    eventRecord.setEventId(record);
                    eventRecords.add(eventRecord);
                }
                records = eventRecords;
            }
        } catch (Throwable e) {
            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 161),
                    HexDecryptUtils.decrypt(new byte[]{}, 87) + e.getMessage());
        }
    }
}
