package com.milevio.or;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.device.DeviceInfo;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.AnalyticsProvider;
import app.sdk.stats.StatsTracker;
import ads.core.data.info.log.SystemUtils;
import ads.core.data.info.log.Logger2;

/**
 * [Bridge to UMAnalytic] 
 */
public class AnalyticsBridge extends AnalyticsProvider {

	public static final String TAG = null;
	private boolean inited = false;

	@Override
	public void applicationAttachBaseContext(Application application) {

	}

	@Override
	public void applicationOnCreate(Application application) {
		UMConfigure.preInit(application, SystemUtils.getValue(application, Base64DecryptUtils.decrypt(new byte[]{}, 190)), DeviceInfo.getDeviceIdentifier());
	}


	@Override
	public boolean init(Context context) {
		if (!inited) {
			StatsTracker.initialize(context);
		}
		inited = true;
		return true;
	}

	@Override
	public void setDebugMode(boolean debugMode) {

	}


	@Override
	public void onCreate(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {
		if (!inited)
			return;

		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		if (!inited)
			return;

		MobclickAgent.onPause(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		if (!inited)
			return;

		MobclickAgent.onKillProcess(activity);
	}

	@Override
	public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void setFirstLaunchEvent(Context context, List<String> list) {
		MobclickAgent.setFirstLaunchEvent(context, list);
	}

	@Override
	public void onPageStart(String pageName) {
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onPageEnd(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void profileSignIn(String accountId) {
		MobclickAgent.onProfileSignIn(accountId);
	}

	@Override
	public void profileSignIn(String provider, String accountId) {
		MobclickAgent.onProfileSignIn(provider, accountId);
	}

	@Override
	public void profileSignOff() {
		MobclickAgent.onProfileSignOff();
	}

	@Override
	public void event(Context context, String eventId) {
		event(context, eventId, (HashMap<String, String>) null);
	}

	@Override
	public void event(Context context, String eventId, String label) {
		HashMap<String, String> tmpParams = new HashMap<String, String>();
		tmpParams.put(eventId, label);
		event(context, eventId, tmpParams);
	}

	@Override
	public void event(Context context, String eventId, HashMap<String, String> params) {
		HashMap<String, Object> customParams = StatsTracker.buildEventParams(params);
		Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 114) + eventId + Base64DecryptUtils.decrypt(new byte[]{}, 42) + customParams);

		if (TextUtils.equals(eventId, Base64DecryptUtils.decrypt(new byte[]{}, 194))
				&& customParams.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
			try {
				String rewardId = (String) customParams.get(HexDecryptUtils.decrypt(new byte[]{}, 175));
				customParams.remove(Base64DecryptUtils.decrypt(new byte[]{}, 81));
				customParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 231), Integer.parseInt(rewardId));
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		if (customParams.size() == 0) {
			MobclickAgent.onEventObject(context, eventId, null);
		} else {
			MobclickAgent.onEventObject(context, eventId, customParams);
		}
	}

	@Override
	public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
		MobclickAgent.onEventValue(context, eventId, params, value);
	}

	@Override
	public void startLevel(String stage) {
		UMGameAgent.startLevel(stage);
	}

	@Override
	public void finishLevel(String stage, String description) {
		UMGameAgent.finishLevel(stage);
	}

	@Override
	public void failLevel(String stage, String description) {
		UMGameAgent.failLevel(stage);
	}

	@Override
	public void bonus(double coin, int source) {
		UMGameAgent.bonus(coin, source);
	}

	@Override
	public void bonus(String item, int number, double price, int source) {
		UMGameAgent.bonus(item, number, price, source);
	}

	@Override
	public void pay(double origin, double coin, int source) {
		int newSource = convertPayType(source);
		UMGameAgent.pay(origin, coin, newSource);
	}

	@Override
	public void pay(double cash, String item, int number, double price, int source) {
		int newSource = convertPayType(source);
		UMGameAgent.pay(cash, item, number, price, newSource);
	}

	private static int convertPayType(int source) {
		int defaultType = 1;
		int newSource = defaultType;
		if (source >= 1 && source <= 29) {
			newSource = source + 20;
		} else if (source >= 100 && source < 150) {
			newSource = source + 50 - 100;
		}
		if (newSource <= 0 || newSource >= 100) {
			newSource = defaultType;
		}
		return newSource;
	}

	@Override
	public void use(String item, int number, double price) {
		UMGameAgent.use(item, number, price);
	}

	@Override
	public void buy(String item, int number, double price) {
		UMGameAgent.buy(item, number, price);
	}

	@Override
	public void setOpenGLContext(GL10 glContext) {
	}

	@Override
	public void setPlayerLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}


	public static String[] getTestDeviceInfo(Context context) {
		String[] deviceInfo = new String[2];
		if (context != null) {
			try {
				deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
				deviceInfo[1] = DeviceConfig.getMac(context);
			} catch (Exception e) {
			}
		}
		return deviceInfo;
	}
}
