package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

import java.util.Calendar;

/**
 * 清理七天前的较老数据
 */
public class OldDataCleaner implements Runnable {
    public final DatabaseManager helper;

    public OldDataCleaner(DatabaseManager helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (DatabaseManager.getHelper(helper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = DatabaseManager.getHelper(helper).getWritableDatabase();

                //7天前的
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 7);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                long sevenDaysBefore = cal.getTimeInMillis();
                String selectionCondition = HexDecryptUtils.decrypt(new byte[]{}, 58);
                String[] selectionArgs = new String[]{Long.toString(sevenDaysBefore)};
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 174),
                        new String[]{},
                        selectionCondition,
                        selectionArgs,
                        null,
                        null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 56));
                if (cursor.getCount() != 0) {
                    int count = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 89), selectionCondition, selectionArgs);
                    Logger2.i(HexDecryptUtils.decrypt(new byte[]{99, 7, 74, 37, 75, 34, 86, 57, 75, 6, 103, 9, 104, 15, 106, 24}, 34),
                            Base64DecryptUtils.decrypt(new byte[]{}, 143) + count);
                }
                if (Logger2.debugEnabled) {
                    Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 64),
                            Base64DecryptUtils.decrypt(new byte[]{}, 195) + helper.getEventCount());
                }
            } catch (Exception e) {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 107),
                        HexDecryptUtils.decrypt(new byte[]{}, 189) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }
}
