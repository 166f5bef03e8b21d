package app.analytics.agent;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.store.CacheManager;
import ads.core.data.info.log.ClockHelper;
import ads.core.data.info.log.PrefsStore;
import ads.core.data.info.log.Logger2;

public class TrackingCache {
	public static TrackingCache instance = null;
	public static boolean cleaned = false;

	public static String userId = "";
	public static String channel = "";

	public static String token = "";

	public static String deviceId = "";
	public static JSONArray records;
	
	public static TrackingCache getInstance() {
		if (instance == null) {
			instance = new TrackingCache();
		}
		return instance;
	}
	
	public HashMap<String, Object> buildParams(int cachePeriod,
			String cacheBytes, String value) {
		HashMap<String, Object> params = new HashMap<String, Object>(); 
		params.put(HexDecryptUtils.decrypt(new byte[]{}, 228), cachePeriod);
		params.put(HexDecryptUtils.decrypt(new byte[]{}, 102), cacheBytes);
		params.put(Base64DecryptUtils.decrypt(new byte[]{}, 55), value);
		return params;
	}

	public void handleMessage(String actionCode ,Map<String, Object> params) {
		if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 81),  actionCode)) {
			if (params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 90))) {
				userId = (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 124));
				saveValue(Base64DecryptUtils.decrypt(new byte[]{}, 220), userId);
			}
		}
		
		if (TextUtils.equals(
				Base64DecryptUtils.decrypt(new byte[]{}, 86), actionCode)
				|| TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 182), actionCode)) {
			updateRecords(params);
		}
	}

	public void loadState() {
		userId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 58), "");
		deviceId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{},32), "");
		channel = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 76), "");
		token = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{},53), "");
		String json = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 89	), "");
		if (json.length() > 0) {
			try {
				records = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	public void report(int freQ) {

		Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 9),
				HexDecryptUtils.decrypt(new byte[]{},181));

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(HexDecryptUtils.decrypt(new byte[]{},254), freQ + "");
		if (!TextUtils.isEmpty(userId)) {
			params.put(Base64DecryptUtils.decrypt(new byte[]{}, 0), userId);
		}
		if (!TextUtils.isEmpty(deviceId)) {
			params.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), deviceId);
		}
		if (!TextUtils.isEmpty(channel)) {
			params.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), channel);
		}
		if (!TextUtils.isEmpty(token)) {
			params.put(HexDecryptUtils.decrypt(new byte[]{},16), token);
		}
		if (records != null && records.length() > 0) {
			// 移除已过期的记录
			removeExpired();
			if (records.length() > 0) {
				params.put(HexDecryptUtils.decrypt(new byte[]{},57), records.toString());
			}
		}

		HashMap<String, Object> userData = CacheManager.getInstance().userData;
		if (userData != null && userData.size() > 0) {
			params.putAll(userData);
			Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 77),
					HexDecryptUtils.decrypt(new byte[]{},186)
							+ userData.size());
		}
		AnalyticsAgent.getInstance().track(
				HexDecryptUtils.decrypt(new byte[]{},214), params);
	}  

	public static void updateRecords(Map<String, Object> params) {
		try {
			if (params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 29))) {
				userId = (String) params.get(HexDecryptUtils.decrypt(new byte[]{},31	));
				saveValue(HexDecryptUtils.decrypt(new byte[]{},106), userId);
			}
			if (params.containsKey(HexDecryptUtils.decrypt(new byte[]{},244	))) { 
				String deviceName = (String) params.get(HexDecryptUtils.decrypt(new byte[]{},75));
				String value = (String) params.get(HexDecryptUtils.decrypt(new byte[]{},152));
				if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{},154		), deviceName)) {
					deviceId = value;
					saveValue(HexDecryptUtils.decrypt(new byte[]{},207), deviceId);
				} else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{},76), deviceName)) {
					channel = value;
					saveValue(HexDecryptUtils.decrypt(new byte[]{},143), channel);
				} else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{},145), deviceName)) {
					token = value;
					saveValue(HexDecryptUtils.decrypt(new byte[]{},206), token);
				}
			}
			if (params.containsKey(HexDecryptUtils.decrypt(new byte[]{},39))) {
				String eventName = (String) params.get(Base64DecryptUtils.decrypt(new byte[]{},56));
				String eventCode = "";
				String version = "";
				String eventToken = "";
				if (params.containsKey(HexDecryptUtils.decrypt(new byte[]{},204))) {
					eventCode = (String) params.get(HexDecryptUtils.decrypt(new byte[]{},80));
				}
				if (params.containsKey(Base64DecryptUtils.decrypt(new byte[]{},135))) {
					version = (String) params.get(Base64DecryptUtils.decrypt(new byte[]{},38));
				}
				if (params.containsKey(Base64DecryptUtils.decrypt(new byte[]{},136))) {
					eventToken = (String) params.get(HexDecryptUtils.decrypt(new byte[]{},70));
				}
				boolean hasEvent = true;
				if (records != null && records.length() > 0) {
					for (int i = 0; i < records.length(); i++) {
						JSONObject record = (JSONObject) records.get(i);
						if (record.has(Base64DecryptUtils.decrypt(new byte[]{},230				))
								&& TextUtils.equals(record.getString(Base64DecryptUtils.decrypt(new byte[]{},137								)), eventName)) {
							record.put(Base64DecryptUtils.decrypt(new byte[]{},109	), eventName);
							record.put(HexDecryptUtils.decrypt(new byte[]{},123						), eventCode);
							record.put(Base64DecryptUtils.decrypt(new byte[]{},60						), version);
							record.put(Base64DecryptUtils.decrypt(new byte[]{},200					), eventToken);
							hasEvent = false;
							break;
						}
					}
				} else if (records == null) {
					records = new JSONArray();
				}
				if (hasEvent) {
					JSONObject record = new JSONObject();
					record.put(HexDecryptUtils.decrypt(new byte[]{},229	), eventName);
					record.put(HexDecryptUtils.decrypt(new byte[]{},141											), eventCode);
					record.put(HexDecryptUtils.decrypt(new byte[]{},138						), version);
					record.put(Base64DecryptUtils.decrypt(new byte[]{},164					), eventToken);
					records.put(record);
				}
				saveValue(HexDecryptUtils.decrypt(new byte[]{},81	), records.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void removeExpired() {
		if (ClockHelper.instance().getCurrentDate().getTime() == 0) {
			return;
		}
		if (cleaned) {
			return;
		}
		cleaned = true;
		if (records != null && records.length() > 0) {
			for (int i = 0; i < records.length(); i++) {
				try {
					JSONObject record = (JSONObject) records.get(i);
					if (record.has(Base64DecryptUtils.decrypt(new byte[]{},188		))) {
						String actionTime = record.getString(Base64DecryptUtils.decrypt(new byte[]{},156));
						String[] temp = actionTime
								.split(HexDecryptUtils.decrypt(new byte[]{},154));
						Date currentDate = new Date(ClockHelper.instance()
								.getCurrentDate().getTime());
						String[] currentTime = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 41
								)).format(currentDate).split(HexDecryptUtils.decrypt(new byte[]{},239	));
						if (Integer.parseInt(currentTime[0]) > Integer
								.parseInt(temp[0])
								|| (Integer.parseInt(currentTime[0]) == Integer
										.parseInt(temp[0]) && (Integer
										.parseInt(currentTime[1]) > Integer
										.parseInt(temp[1])))
								|| (Integer.parseInt(currentTime[0]) == Integer
										.parseInt(temp[0])
										&& Integer.parseInt(currentTime[1]) == Integer
												.parseInt(temp[1]) && Integer
										.parseInt(currentTime[2]) > Integer
										.parseInt(temp[2]))) {
							// JSONArray.remove 需要 API 19
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								records.remove(i);
								i--;
							}

						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static void saveValue(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			PrefsStore.putString(key, value);
		}
	}

}
