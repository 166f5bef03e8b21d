package com.xiaomi.onetrack.db;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.event.EventPayload;
import com.xiaomi.onetrack.config.AesCipher;
import com.xiaomi.onetrack.crypto.HexUtil;
import com.xiaomi.onetrack.crypto.SecretProvider;
import com.xiaomi.onetrack.cache.UploadSettings;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.PrefStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDatabase {
   private static final boolean ENABLED = false;
   private static final int MAX_BLOB_SIZE = 204800;
   private static final int MAX_TOTAL_SIZE = 307200;
   private static final int MAX_RECORDS = 300;
   private static final int MAX_AGE_DAYS = 7;
   private static EventDatabase instance;
   private static BroadcastReceiver receiver = new EventReceiver();
   private static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 88);
   private static final String TABLE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 129);
   private DatabaseHelper dbHelper;

   private EventDatabase() {
      Context appContext = AppContext.getContext();
      this.dbHelper = new DatabaseHelper(appContext);
      this.initAsync();
   }

   public static DatabaseHelper getHelper(EventDatabase instance) {
      return instance.dbHelper;
   }

   private static void registerReceiver(Context context) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 50));
      intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 149));
      context.registerReceiver(receiver, intentFilter);
   }

   private void clearRecords() {
      try {
         SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
         writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 147), (String)null, (String[])null);
         Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 44));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public long getCount() {
      SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
      return DatabaseUtils.queryNumEntries(readableDatabase, Base64DecryptUtils.decrypt(new byte[]{}, 216));
   }

   public static void saveEvent(EventDatabase instance, EventPayload payload) {
      instance.insertEvent(payload);
   }

   public static EventDatabase getInstance() {
      if (instance == null) {
         Context context = AppContext.getApplicationContext();
         init(context);
      }

      return instance;
   }

   private void insertEvent(EventPayload event) {
      synchronized(this.dbHelper) {
         if (!event.isValid()) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 162) + event.getEventName());
            return;
         }

         SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
         ContentValues content = new ContentValues();
         content.put(HexDecryptUtils.decrypt(new byte[]{}, 240), event.getAppId());
         content.put(HexDecryptUtils.decrypt(new byte[]{}, 35), event.getPackageName());
         content.put(Base64DecryptUtils.decrypt(new byte[]{}, 41), event.getEventName());
         content.put(HexDecryptUtils.decrypt(new byte[]{}, 69), event.getPriority());
         content.put(HexDecryptUtils.decrypt(new byte[]{}, 89), System.currentTimeMillis());
         String json = event.getData().toString();
         byte[] encrypt = encrypt(json);
         if (encrypt.length > MAX_BLOB_SIZE) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 154));
            return;
         }

         content.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), encrypt);

         String tableName = HexDecryptUtils.decrypt(new byte[]{}, 189);
         long newRowId = writableDatabase.insert(tableName, null, content);
         Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 236) + newRowId);

         if (newRowId == -1L) {
            return;
         }

         if (Logger2.debugEnabled) {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 81) + this.getCount());
         }

         long now = System.currentTimeMillis();
         if (Base64DecryptUtils.decrypt(new byte[]{}, 92).equals(event.getEventName())) {
            PrefStore.setLastEventTime(now);
         }

         UploadSettings.setReady(false);
      }
   }

   public static void init(Context context) {
      if (instance == null) {
         synchronized(EventDatabase.class) {
            if (instance == null) {
               instance = new EventDatabase();
            }
         }
      }

      registerReceiver(context);
   }

   public synchronized void enqueueEvent(EventPayload event) {
      EventSaveTask runnable = new EventSaveTask(this, event);
      WorkerThread.post(runnable);
   }

   public CacheBatch queryEvents(int priorityLimit) {
      Cursor cursor = null;
      try {
         SQLiteDatabase db = this.dbHelper.getReadableDatabase();
         cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 51), (String[])null, (String)null, (String[])null, (String)null, (String)null, HexDecryptUtils.decrypt(new byte[]{}, 148));

         int idIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 99));
         int typeIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 216));
         cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 43));
         cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 12));
         int priorityIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 74));
         int contentIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 240));
         int createTimeIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 212));

         JSONArray array = new JSONArray();
         ArrayList<Long> idList = new ArrayList<>();
         boolean firstRow = true;
         int count = 0;
         int totalSize = 0;
         while (cursor.moveToNext()) {
            long recordId = cursor.getLong(idIdx);
            cursor.getLong(createTimeIdx);
            cursor.getString(typeIdx);
            String contentJson = null;
            byte[] content = cursor.getBlob(contentIdx);
            if (content != null) {
               contentJson = decrypt(content);
            }

            // Only the first row's priority decides whether this batch may be sent at all
            if (firstRow) {
               int priority = cursor.getInt(priorityIdx);
               if (priority > priorityLimit) {
                  Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 245),
                          Base64DecryptUtils.decrypt(new byte[]{}, 35) + priorityLimit
                          + Base64DecryptUtils.decrypt(new byte[]{}, 24) + priority);
                  return null;
               }

               firstRow = false;
            }

            String jsonText = contentJson;

            try {
               JSONObject jsonObj = new JSONObject(jsonText);
               array.put(jsonObj);
               idList.add(Long.valueOf(recordId));
               ++count;
            } catch (Exception e) {
               Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 98), e);
            }

            totalSize += jsonText == null ? 0 : jsonText.length();
            if (totalSize >= MAX_TOTAL_SIZE) {
               Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 70) + totalSize);
               break;
            }
         }

         if (idList.size() > 0) {
            boolean reachedEnd;
            if (cursor.isAfterLast()) {
               Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 241));
               reachedEnd = true;
            } else {
               reachedEnd = cursor.getInt(priorityIdx) > priorityLimit;
            }

            return new CacheBatch(array, count, idList, reachedEnd);
         }

         return null;
      } catch (SQLiteBlobTooBigException e) {
         Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 144), e);
         this.clearRecords();
         return null;
      } catch (Exception e) {
         Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 151), "", e);
         return null;
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   public void initAsync() {
      StaleRecordCleaner runnable = new StaleRecordCleaner(this);
      WorkerThread.post(runnable);
   }

   public int deleteEvents(ArrayList<Long> idList) {
      synchronized(this.dbHelper) {
         if (idList != null && idList.size() != 0) {
            try {
               SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
               int len = (Long.toString(idList.get(0).longValue()).length() + 1) * idList.size() + 16;
               StringBuilder builder = new StringBuilder(len);
               builder.append(HexDecryptUtils.decrypt(new byte[]{}, 94));
               builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 243));
               builder.append(idList.get(0));
               int size = idList.size();
               for (int i = 1; i < size; i++) {
                  builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 137));
                  builder.append(idList.get(i));
               }

               builder.append(HexDecryptUtils.decrypt(new byte[]{}, 128));
               int count = writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 172), builder.toString(), (String[])null);
               String deleteTag = Base64DecryptUtils.decrypt(new byte[]{86, 121, 70, 69, 75, 108, 52, 84, 99, 104, 120, 57, 71, 110, 56, 78, 10}, 18);
               String summaryTag = Base64DecryptUtils.decrypt(new byte[]{}, 91);
               Logger2.info(deleteTag, summaryTag + count);
               long remaining = getInstance().getCount();
               UploadSettings.setReady(remaining == 0L);
               Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 192) + remaining);
               return count;
            } catch (Exception e) {
               Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 1) + e);
               return 0;
            }
         }

         return 0;
      }
   }

   public static byte[] encrypt(String plaintext) {
      String hexKey = HexUtil.toHexString(SecretProvider.getSecret(), true);
      return AesCipher.encryptAes(plaintext.getBytes(), hexKey.getBytes());
   }

   public static String decrypt(byte[] ciphertext) {
      byte[] decrypted = AesCipher.decryptAes(ciphertext,
              HexUtil.toHexString(SecretProvider.getSecret(), true).getBytes());
      return new String(decrypted);
   }

   public static class DatabaseHelper extends SQLiteOpenHelper {
      public static final String COLUMN_ID = null;
      public static final String COLUMN_TYPE = null;
      public static final String COLUMN_CONTENT = null;
      public static final String COLUMN_TIME = null;
      public static final String COLUMN_SIZE = null;
      public static final String COLUMN_FLAG = null;
      public static final String COLUMN_PRIORITY = null;
      public static final String COLUMN_EXTRA = null;
      public static final String COLUMN_STATE = null;
      private static final int DATABASE_VERSION = 1;
      private static final String TABLE_SQL = null;

      public DatabaseHelper(Context context) {
         super(context, Base64DecryptUtils.decrypt(new byte[]{}, 245), null, 1);
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
         db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 95));
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
   }
}
