package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 记录加载辅助类
 *
 */
public class RecordLoader implements Callable {
    public final String key;
    public final ConfigStore dbHelper;

    /**
     * Instantiates a new Record loader.
     *
     * @param dbHelper the db helper
     * @param key      the key
     */
    public RecordLoader(ConfigStore dbHelper, String key) {
        this.dbHelper = dbHelper;
        this.key = key;
    }

    @Override
    public Object call() throws Exception {
        return loadRecord();
    }

    /**
     * 从数据库按 key 加载记录
     *
     * @return the record, 未找到或出错时为 null
     */
    public Record loadRecord() throws Exception {
        Cursor cursor = null;
        // 关闭 cursor 失败时的日志内容随执行路径而不同
        String closeErrorTag = Base64DecryptUtils.decrypt(new byte[]{}, 183);
        String closeErrorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 226);
        try {
            SQLiteDatabase database = ConfigStore.getDbHelper(dbHelper).getWritableDatabase();
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 5);
            cursor = database.query(
                    HexDecryptUtils.decrypt(new byte[]{}, 179),
                    null,
                    selection,
                    new String[]{key},
                    null,
                    null,
                    null);
            int keyIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 35));
            int extraIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 105));
            int eventIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 194));
            int timestampIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 219));
            if (cursor.moveToNext()) {
                Record record = new Record();
                record.key = cursor.getString(keyIndex);
                String extraJson = cursor.getString(extraIndex);
                if (!TextUtils.isEmpty(extraJson)) {
                    record.extras = new JSONObject(extraJson);
                }
                record.state = ConfigStore.parsePercent(record.extras);
                record.content = cursor.getString(eventIndex);
                record.timestamp = cursor.getLong(timestampIndex);
                closeErrorTag = Base64DecryptUtils.decrypt(new byte[]{}, 75);
                closeErrorMessage = HexDecryptUtils.decrypt(new byte[]{}, 249);
                return record;
            }
            closeErrorTag = HexDecryptUtils.decrypt(new byte[]{}, 222);
            closeErrorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 6);
        } catch (Exception e) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 123), e.getMessage());
            closeErrorTag = HexDecryptUtils.decrypt(new byte[]{}, 219);
            closeErrorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 23);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Logger.log(closeErrorTag, closeErrorMessage);
                }
            }
        }
        return null;
    }
}
