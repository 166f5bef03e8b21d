package com.xiaomi.onetrack.db;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordCallback;
import ads.core.data.info.log.Logger2;

import java.util.List;

import org.json.JSONObject;

public final class RecordUploadTask implements Runnable {
    public final RecordCallback callback;

    public RecordUploadTask(RecordCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void run() {
        try {
            // no record may be appended between reading the files and clearing them
            synchronized (LocalRecordStore.class) {
                List<JSONObject> records = LocalRecordStore.loadRecords();
                if (records != null && records.size() > 0) {
                    for (JSONObject json : records) {
                        this.callback.onRecord(json.optString(HexDecryptUtils.decrypt(new byte[]{}, 128)), json.optString(HexDecryptUtils.decrypt(new byte[]{}, 216)));
                    }
                }
                LocalRecordStore.clearRecords(true);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 101) + e.toString());
        }
        LocalRecordStore.setUploading(false);
    }
}
