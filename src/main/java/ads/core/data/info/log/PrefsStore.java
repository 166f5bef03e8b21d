/*
 * Key-value store backed by MMKV, where every accessor opens the multi-process instance named
 * MMKV_ID and reads or writes through it. init must run before other calls: it initializes MMKV if
 * no root directory is set, performs a one-time migration, then initializes KvStoreInitializer.
 * The initialized flag guards only the MMKV setup and migration; KvStoreInitializer.init runs on
 * every init call.
 */
package ads.core.data.info.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tencent.mmkv.MMKV;

public final class PrefsStore {
	/**
	 * Computed once at class load by unscrambling a byte array.
	 */
	private static final String MMKV_ID = new String(unscramble(new byte[]{}, 29));
	private static boolean initialized = false;

	private PrefsStore() {

	}

	private static void migrate(Context context) {
		int spVersion = getInt(Base64DecryptUtils.decrypt(new byte[]{}, 44), 0);
		boolean migrate = getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 66), false);
		// Runs only while the stored version is 0 and the migration flag is unset.
		if (spVersion == 0 && !migrate) {
			int version = MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 30), 0);
			// If the default MMKV has no nonzero value under the first key, a value from a second
			// key is copied here; otherwise the named SharedPreferences file is imported. Either
			// way the flag set below stops a repeat.
			if (version == 0) {
				version = MMKV.defaultMMKV().getInt(HexDecryptUtils.decrypt(new byte[]{}, 154), 0);
				putInt(HexDecryptUtils.decrypt(new byte[]{}, 28), version);
			} else {
				SharedPreferences sharedPreferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 143), Context.MODE_PRIVATE);
				getMMKV().importFromSharedPreferences(sharedPreferences);
			}
			putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 63), true);
		}
	}

	// each byte is xored with the previous one, the first with the key
	private static byte[] unscramble(byte[] data, Integer key) {
		// Walks from the end so each byte is XORed with its predecessor before that predecessor
		// changes, and the array is modified in place. Example: {5, 6, 3} with key 1 becomes {4,
		// 3, 5}.
		for (int i = data.length - 1; i > 0; i--) {
			data[i] ^= data[i - 1];
		}
		data[0] ^= key;
		return data;
	}

	public static void init(Context context) {
		if (!initialized) {
			// A non-empty root directory means MMKV was already initialized, so initialize is
			// skipped.
			if (TextUtils.isEmpty(MMKV.getRootDir())) {
				MMKV.initialize(context);
			}
			migrate(context);
		}
		KvStoreInitializer.getInstance().init();
		initialized = true;
	}

	public static MMKV getMMKV() {
		// Fetched on every call; MULTI_PROCESS_MODE lets several processes share the same store.
		return MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
	}

	public static boolean contains(String key) {
		return getMMKV().contains(key);
	}

	public static void remove(String key) {
		getMMKV().remove(key);
	}

	public static void clear() {
		getMMKV().clearAll();
	}

	public static void putInt(String key, int value) {
		getMMKV().putInt(key, value);
	}

	public static int getInt(String key, int defaultValue) {
		return getMMKV().getInt(key, defaultValue);
	}

	public static void putLong(String key, long value) {
		getMMKV().putLong(key, value);
	}

	public static long getLong(String key, long defaultValue) {
		return getMMKV().getLong(key, defaultValue);
	}

	public static void putFloat(String key, float value) {
		getMMKV().putFloat(key, value);
	}

	public static float getFloat(String key, float defaultValue) {
		return getMMKV().getFloat(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value) {
		getMMKV().putBoolean(key, value);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return getMMKV().getBoolean(key, defaultValue);
	}

	public static void putString(String key, String value) {
		getMMKV().putString(key, value);
	}

	public static String getString(String key, String defaultValue) {
		return getMMKV().getString(key, defaultValue);
	}
}
