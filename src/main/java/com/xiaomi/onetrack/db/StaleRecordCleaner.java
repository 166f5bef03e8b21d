package com.xiaomi.onetrack.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.UploadSettings;
import ads.core.data.info.log.Logger2;

import java.util.Calendar;

public class StaleRecordCleaner implements Runnable {
    public final EventDatabase owner;

    public StaleRecordCleaner(EventDatabase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(owner)) {
            Cursor c = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(owner).getWritableDatabase();
                // Start of the day seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long time = calendar.getTimeInMillis();
                String whereClause = Base64DecryptUtils.decrypt(new byte[]{}, 180);
                String[] whereArgs = new String[]{Long.toString(time)};
                c = db.query(HexDecryptUtils.decrypt(new byte[]{}, 44), new String[]{}, whereClause, whereArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 248));
                if (c.getCount() != 0) {
                    int rowCount = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 222), whereClause, whereArgs);
                    String tag = HexDecryptUtils.decrypt(new byte[]{(byte) -97, (byte) -23, (byte) -116, (byte) -30, (byte) -106, (byte) -37, (byte) -70, (byte) -44, (byte) -75, (byte) -46, (byte) -73, (byte) -59}, 218);
                    Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 238) + rowCount);
                }
                long dbCount = EventDatabase.getInstance().getCount();
                UploadSettings.setReady(dbCount == 0);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 71) + dbCount);
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 142) + e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }
}
