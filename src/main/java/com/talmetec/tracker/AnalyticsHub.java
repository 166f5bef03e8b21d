package com.talmetec.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.core.ad.AdManager;
import app.core.data.asset.config.PathConfig;
import app.core.SingletonBase;
import ads.core.data.info.log.AssetCache;
import app.core.data.info.log.PrefsStore;
import ads.core.data.info.log.TimeSync2;
import app.sdk.AnalyticsProvider;

public class AnalyticsHub extends SingletonBase {
	private final List<AnalyticsProvider> trackers = new ArrayList<AnalyticsProvider>();

	private int initState = -1;// -1: 未检测, 0: AdManager 不可用, 1: 可用

	private void loadTrackers(Context context) {
		List<String> trackerNames = new ArrayList<String>();
		final String tag = HexDecryptUtils.decrypt(new byte[] {}, 0x5c);

		try {
			List<String> xmlConfigs = AssetCache.collectEntriesFromDir(context,
					 PathConfig.getInstance().getPath(tag));
			if (xmlConfigs == null || xmlConfigs.size() == 0) {
				return;
			}
			for (String action : xmlConfigs) {
				DocumentBuilderFactory domfac = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder dombuilder = domfac
						.newDocumentBuilder();
				ByteArrayInputStream input = new ByteArrayInputStream(
						action.getBytes());
				Document doc = dombuilder.parse(input);
				Element root = doc.getDocumentElement();
				if (root != null) {
					final String headName =  HexDecryptUtils.decrypt(new byte[] {}, 0xe1);
					NodeList tackerList = root
							.getElementsByTagName(headName);
					Element tackerNode = (Element) tackerList.item(0);
					if (tackerNode != null) {
						if (!trackerNames.contains(tackerNode
								.getTextContent()))
							trackerNames.add(tackerNode.getTextContent());
					}
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final ParserConfigurationException e) {
			e.printStackTrace();
		} catch (final SAXException e) {
			e.printStackTrace();
		}

		trackerNames.forEach(trackerName -> loadTracker(trackerName, context));
	}

	private void loadTracker(String tackerName, Context context) {
		if (tackerName == null)
			return;
		final ClassLoader classloader = getClass().getClassLoader();
		try {
			final Class<?> cls = classloader.loadClass(tackerName);
			if(AnalyticsProvider.class.isAssignableFrom(cls)){
				AnalyticsProvider _tracker = (AnalyticsProvider) cls.newInstance();
				trackers.add(_tracker);
			}
		} catch (final Exception e) {
			// 无法加载的类直接跳过
		}
	}

	public static AnalyticsHub getInstance() {
		return (AnalyticsHub) getInstance(AnalyticsHub.class);
	}

	public void bonus(double coin, int source) {
		trackers.forEach(tracker -> tracker.bonus(coin, source));
	}

	public void bonus(String item, int itemNumber, double priceInVirtualCurrency,
			int source) {
		trackers.forEach(tracker -> tracker.bonus(item, itemNumber, priceInVirtualCurrency,
				source));
	}

	public void buy(String item, int itemNumber, double priceInVirtualCurrency) {
		trackers.forEach(tracker -> tracker.buy(item, itemNumber, priceInVirtualCurrency));
	}

	public void crashUpload(String tag, HashMap<String, Object> dic) {
		try {
			trackers.forEach(tracker -> tracker.crashUpload(tag, dic));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}

	public void applicationOnCreate(Application application) {
		trackers.forEach(tracker -> tracker.applicationOnCreate(application));
	}

	public void applicationAttachBaseContext(Application application, Context base) {
		loadTrackers(application);
		trackers.forEach(tracker -> tracker.applicationAttachBaseContext(application));
	}

	public void event(Context context, String eventID, String label) {
		if (label == null) {
			event(context, eventID);
		} else {
			trackers.forEach(tracker -> tracker.event(context, eventID, label));
			final HashMap<String, String> params = new HashMap<String, String>(1);
			params.put(eventID, label);
			recordBehavior(eventID, params);
		}
	}

	public void event(Context context, String eventID) {
		if(!TextUtils.isEmpty(eventID) && eventID.startsWith( Base64DecryptUtils.decrypt(new byte[] {}, 0xa8))) {
			final HashMap<String, String> params = new HashMap<String, String>();
			int time = TimeSync2.getSharedInstance().getElapsedSeconds();
			if(time > 40) {
				params.put(HexDecryptUtils.decrypt(new byte[] {}, 0x04), "" + 40);
				params.put(HexDecryptUtils.decrypt(new byte[] {}, 0x9e), Base64DecryptUtils.decrypt(new byte[] {}, 0x67));
			} else {
				params.put( Base64DecryptUtils.decrypt(new byte[] {}, 0xce), "" + time);
			}
			
			params.put( Base64DecryptUtils.decrypt(new byte[] {}, 0x3b), "" + time);
			event(context, eventID, params);
		} else {
		
			trackers.forEach(tracker -> tracker.event(context, eventID));
			recordBehavior(eventID, (HashMap<String, String>) null);
		}
	}

	public void eventValue(Context context, String eventID,
			HashMap<String, String> kvs, int intValue) {
		trackers.forEach(tracker -> tracker.eventValue(context, eventID, kvs, intValue));
	}

	public void failLevel(String level, String vcs) {
		trackers.forEach(tracker -> tracker.failLevel(level, vcs));
		recordBehavior( Base64DecryptUtils.decrypt(new byte[] {}, 0xef) + level,(HashMap<String, String>)null);
	}

	public void finishLevel(String level, String vcs) {
		trackers.forEach(tracker -> tracker.finishLevel(level, vcs));
		recordBehavior(HexDecryptUtils.decrypt(new byte[] {}, 0xbb) + level, (HashMap<String, String>)null);
	}

	public void init(Context context) {
		if (!initialized) {
			initialized = true;
			trackers.forEach(tracker -> tracker.init(context));
			final String key =HexDecryptUtils.decrypt(new byte[] {}, 0x63);
			int isLaunchSomething = PrefsStore.getInt(key, 0);
			if (isLaunchSomething == 0) { // 仅首次执行
				PrefsStore.putInt( Base64DecryptUtils.decrypt(new byte[] {}, 0x2d), 1);
				event(context,  Base64DecryptUtils.decrypt(new byte[] {}, 0x22));
			}
			event(context, Base64DecryptUtils.decrypt(new byte[] {}, 0x82));
		}
	}

	public void limitedEvent(Context context, String eventID,
			HashMap<String, String> kvs) {
		final HashMap<String, String> params = kvs != null ? kvs : new HashMap<String, String>();
		String ssid = DeviceInfo.getWifiSsid();
		params.put(HexDecryptUtils.decrypt(new byte[] {}, 0x0b), ssid);

		String musicStatus = DeviceInfo.getMusicVolume() + "";
		params.put( Base64DecryptUtils.decrypt(new byte[] {}, 0xe7), musicStatus);

		String touchPhone = "" + DeviceInfo.getBatteryPlugType();
		params.put(HexDecryptUtils.decrypt(new byte[] {}, 0x01), touchPhone);

		String phoneBattery = "" + DeviceInfo.getBatteryLevel() + "";
		params.put( HexDecryptUtils.decrypt(new byte[] {}, 0x3e), phoneBattery);
		trackers.forEach(tracker -> tracker.event(context, eventID, params));
	}

	public void onPageEnd(String pageName) {
		trackers.forEach(tracker -> tracker.onPageEnd(pageName));
	}

	public void onPageStart(String pageName) {
		trackers.forEach(tracker -> tracker.onPageStart(pageName));
	}

	public void pay(double money, double coin, int source) {
		trackers.forEach(tracker -> tracker.pay(money, coin, source));
	}

	public void pay(double money, String item, int itemNumber, double priceInVirtualCurrency,
			int source) {
		trackers.forEach(tracker -> tracker.pay(money, item, itemNumber, priceInVirtualCurrency,
				source));
	}

	public void realTimeUpload(String tag, HashMap<String, Object> dic) {
		try {
			trackers.forEach(tracker -> tracker.realTimeUpload(tag, dic));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}

	public void setAccountId(String accountId) {
		trackers.forEach(tracker -> tracker.setAccountId(accountId));
	}

	public void activityOnDestroy(Activity activity) {
		trackers.forEach(tracker -> tracker.onDestroy(activity));
	}

	public void activityOnResume(Activity activity) {
		trackers.forEach(tracker -> tracker.onResume(activity));
	}

	public void activityOnPause(Activity activity) {
		trackers.forEach(tracker -> tracker.onPause(activity));
	}

	public void activityOnActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		trackers.forEach(tracker -> tracker.onActivityResult(activity, requestCode, resultCode, data));
	}

	public void activityOnCreate(Activity activity) {
		trackers.forEach(tracker -> tracker.onCreate(activity));
	}

	public void setFirstLaunchEvent(Context context, List<String> eventIdList) {
		trackers.forEach(tracker -> tracker.setFirstLaunchEvent(context, eventIdList));
	}

	public void setOpenGLContext(GL10 gl) {
		trackers.forEach(tracker -> tracker.setOpenGLContext(gl));
	}

	public void setPlayerLevel(int level) {
		trackers.forEach(tracker -> tracker.setPlayerLevel(level));
		recordBehavior(HexDecryptUtils.decrypt(new byte[] {}, 0xd7) + level, (HashMap<String, String>)null);
	}

	public void profileSignIn(String userId) {
		trackers.forEach(tracker -> tracker.profileSignIn(userId));
	}

	public void profileSignIn(String provider, String userId) {
		trackers.forEach(tracker -> tracker.profileSignIn(provider, userId));
	}

	public void profileSignOff() {
		trackers.forEach(tracker -> tracker.profileSignOff());
	}

	public void startLevel(String level) {
		trackers.forEach(tracker -> tracker.startLevel(level));
		recordBehavior( Base64DecryptUtils.decrypt(new byte[] {}, 0xf7) + level,(HashMap<String, String>)null);
	}

	public void trackCommonParameter(Map<String, Object> paramsMap) {
		trackers.forEach(tracker ->tracker.trackCommonParameter(paramsMap));
	}

	public void trackCustomParameter(String pageName) {
		trackers.forEach(tracker ->tracker.trackCustomParameter(pageName));
	}

	public void use(String item, int itemNumber, double priceInVirtualCurrency) {
		trackers.forEach(tracker ->tracker.use(item, itemNumber, priceInVirtualCurrency));
	}

	public void event(Context context, String eventID,
			HashMap<String, String> kvs) {
		try {
			HashMap<String, String> params = new HashMap<String, String>(kvs);
			trackers.forEach(tracker -> tracker.event(context, eventID, new HashMap<String, String>(params)));
			recordBehavior(eventID, new HashMap<String, String>(params));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}

	public void recordBehavior(String evtId, HashMap<String,String>kvs) {
		if(initState == -1) {
			initState = 0;
			try {
				AdManager.getInstance();
				initState = 1;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	
		if(initState == 1) {
			AdManager.getInstance().keyBehaviorEvent(evtId, kvs);
		}
	}

	private boolean initialized = false;
}
