package com.xiaomi.onetrack.cache;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteEventTask implements Runnable {
  public final ConfigManager store;
  
  public final String eventKey;
  
  public DeleteEventTask(ConfigManager store  , String paramString) {
    this.store = store;
    this.eventKey = paramString;
  }
  
  @Override
  public void run() {
    try {
      SQLiteDatabase db = ConfigManager.getDbHelper(this.store).getWritableDatabase();
      String whereClause = HexDecryptUtils.decrypt(new byte[] {}, 50);
      String[] whereArgs = new String[1];
      whereArgs[0] = this.eventKey;
      db.delete(Base64DecryptUtils.decrypt
          (new byte[] {}, 26), 
          whereClause, whereArgs);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
}
