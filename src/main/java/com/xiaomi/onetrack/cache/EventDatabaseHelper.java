package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * SQLite helper for the local cache database.
 *
 */
public class EventDatabaseHelper extends SQLiteOpenHelper {
    public static final String columnA = null;
    public static final String columnB = null;
    public static final String columnC = null;
    public static final String columnD = null;
    public static final String columnE = null;
    public static final String columnF = null;
    public static final String columnG = null;
    public static final String columnH = null;
    private static final String TABLE_NAME = null;
    private static final int DB_VERSION = 1;
    
    public EventDatabaseHelper(Context context) {
        super(context, HexDecryptUtils.decrypt(new byte[]{}, 148), null, DB_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 58));
        
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 169),
                Base64DecryptUtils.decrypt(new byte[]{}, 80));
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }
}
