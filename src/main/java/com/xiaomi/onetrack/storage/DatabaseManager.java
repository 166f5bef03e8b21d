package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.UploadSettings;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.event.EventPayload;
import com.xiaomi.onetrack.storage.entry.EventRecord;
import com.xiaomi.onetrack.storage.thread.BackgroundHandler;
import com.xiaomi.onetrack.upload.scheduler.QueryResult;
import ads.core.data.info.log.Logger2;

import java.util.ArrayList;

public class DatabaseManager {

    private static final String TAG = null;

    private static final int MAX_DB_SIZE = 200 * 1024;

    private static final int MAX_AGE_DAYS = 7;

    private static final int BATCH_SIZE = 100;

    private static final int EXPIRE_SECONDS = 300;
    private static final int MAX_RETRY_COUNT = 4;

    private final DatabaseHelper dbHelper;
    private static DatabaseManager instance;

    private static final String LOG_PREFIX = null;

    private DatabaseManager() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        initOnExecutor();
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            initialize(AppContext.getContext());
        }
        return instance;
    }

    public static void initialize(Context context) {
        if (instance != null) {
            return;
        }
        synchronized (DatabaseManager.class) {
            if (instance != null) {
                return;
            }
            instance = new DatabaseManager();
        }
    }

    public void runAsync(final EventPayload eventItem) {
        try {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    insertRecord(EventRecord.fromPayload(eventItem));
                }
            });
        } catch (Throwable e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 225) + e.getMessage());
        }
    }

    public void initOnExecutor() {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                deleteExpired();
            }
        });
    }

    private long insertRecord(EventRecord record) {
        synchronized (dbHelper) {
            try {
                if (!record.isValid()) {
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 167) + record.getExtra());
                    return -1L;
                }
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), record.getData());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 139), record.getSessionId());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), record.getExtra());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 31), record.getTimestamp());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), record.getEventId());
                long rowId = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 46), null, values);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 34) + rowId);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 6) + getEventCount());
                }
                return rowId;
            } catch (Throwable e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 53) + e.getMessage());
                return -1L;
            }
        }
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final int DATABASE_VERSION = 1;

        private static final String CREATE_SQL = null;

        public static final String TABLE_NAME = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_CONTENT = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_FLAG = null;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 167), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 51));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    // A retried event is sent again only after the interval of its previous attempt has passed.
    public boolean shouldSend(long currentTime, long eventTime, int retryCount) {
        if (retryCount <= 0) {
            return true;
        }
        if (retryCount < MAX_RETRY_COUNT) {
            int requiredInterval = UploadSettings.getInterval(retryCount - 1);
            long delta = Math.abs(currentTime - eventTime);
            return delta >= requiredInterval;
        }
        return false;
    }

    private void deleteAll() {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 148), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 127));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteExpired() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String selection = HexDecryptUtils.decrypt(new byte[]{}, 136);
                String[] selectionArgs = {Long.toString(MAX_RETRY_COUNT)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 224), new String[]{}, selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 3));
                if (cursor.getCount() != 0) {
                    int count = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 246), selection, selectionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 52) + count);
                }
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{50, 76, 122, 120, 110, 118, 67, 90, 55, 89, 76, 119, 118, 100, 121, 121, 48, 55, 84, 82, 111, 119, 61, 61, 10}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 9) + getEventCount());
                }
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 2) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public int deleteByIds(ArrayList<Integer> idsArray) {
        synchronized (dbHelper) {
            int deleteCount = 0;
            SQLiteDatabase db = null;
            try {
                if (idsArray != null && idsArray.size() != 0) {

                    db = dbHelper.getWritableDatabase();
                    int strSize = Long.toString(idsArray.get(0)).length() + 1;
                    int capacity = strSize * idsArray.size() + 16;
                    StringBuilder builder = new StringBuilder(capacity);
                    builder.append(HexDecryptUtils.decrypt(new byte[]{}, 164));
                    builder.append(HexDecryptUtils.decrypt(new byte[]{}, 166));
                    builder.append(idsArray.get(0));
                    int size = idsArray.size();
                    for (int i = 1; i < size; i++) {
                        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 228));
                        builder.append(idsArray.get(i));
                    }
                    builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 179));
                    deleteCount = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 206), builder.toString(), null);

                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 34) + deleteCount);
                    if (Logger2.debugEnabled) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 241) + getEventCount());
                    }
                    return deleteCount;
                }
                return 0;
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 38) + e);
                return 0;
            }
        }
    }

    public void markSent(ArrayList<Integer> idsArray) {
        synchronized (dbHelper) {
            try {
                if (idsArray == null || idsArray.size() <= 0) {
                    return;
                }
                Base64DecryptUtils.decrypt(new byte[]{}, 233);

                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    db.beginTransaction();
                    for (int id : idsArray) {
                        db.execSQL(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 167), Integer.valueOf(id)));
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 0) + e.getMessage());
                } finally {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 15) + e.getMessage());
                        }
                    }
                }
            } catch (Throwable e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 67) + e.getMessage());
            }
        }
    }

    public long getEventCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 10));
        return count;
    }

    public QueryResult queryEvents() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 151), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 167));
                int typeIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 20));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 107));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 145));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 128));
                int timeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                int eventIdIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 20));
                int retryCountIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 32));

                ArrayList<EventRecord> list = new ArrayList<>();
                long now = System.currentTimeMillis();
                int countFromCursor = 0;
                while (cursor.moveToNext()) {
                    int retryCount = cursor.getInt(retryCountIndex);
                    long eventTime = cursor.getLong(timeIndex);
                    if (shouldSend(now, eventTime, retryCount)) {
                        int type = cursor.getInt(typeIndex);
                        String eventId = cursor.getString(eventIdIndex);
                        EventRecord record = new EventRecord();
                        record.setEventId(eventId);
                        record.setType(type);
                        record.setTimestamp(eventTime);
                        record.setPriority(retryCount);
                        list.add(record);
                        countFromCursor += 1;

                        if (countFromCursor >= BATCH_SIZE) {
                            break;
                        }
                    }
                }
                boolean isEnd = false;
                int size = list.size();
                if (size > 0) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 34) + list.size());

                    if (cursor.isAfterLast()) {
                        isEnd = true;
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 116));
                    } else {
                        isEnd = false;
                    }
                } else {
                    isEnd = true;
                }

                return new QueryResult(countFromCursor, list, isEnd);

            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 119), e);
                deleteAll();
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 14), "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }
}
