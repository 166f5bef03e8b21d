package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.DeviceInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final String TAG = Logger.DEF_TAG + HexDecryptUtils.decrypt(new byte[]{}, 1);
  
  private static int sdkType = 2;
  
  private static HandlerThread sThread = new HandlerThread(TAG);
  
  static void initHeader() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], void.class).isSupported)
      return; 
    header.setLocalTime(System.currentTimeMillis());
    header.setNetwork(DeviceInfo.network);
    header.setFuid(fuid);
    header.setSdkType(sdkType);
  }
  
  static {
    sThread.start();
    mHandler = new Handler(sThread.getLooper());
  }
  
  private static Handler mHandler;
  
  private static String fuid;
  
  public static void setFuid(long uid) {
    if (PatchProxy.proxy(new Object[] { new Long(uid) }, null, changeQuickRedirect, true, 1714, new Class[] { long.class }, void.class).isSupported)
      return; 
    fuid = String.valueOf(uid);
  }
  
  private static String appId;
  
  private static String gameVersion;
  
  private static String sdkJarVersion;
  
  static HBean header;
  
  static PageBean pb;
  
  static PageBean lastPb;
  
  public static void init(Application app, String appId, String sdkVersion, String gameVersion, String fuid) {
    if (PatchProxy.proxy(new Object[] { app, appId, sdkVersion, gameVersion, fuid }, null, changeQuickRedirect, true, 1715, new Class[] { Application.class, String.class, String.class, String.class, String.class }, void.class).isSupported)
      return; 
    HBean header = new HBean();
    try {
      DataSDK.setLogEnabled(DebugUtils.isDebug());
      DataSDK.initHeader(new HeaderInfoProvider());
      header.setSdkType(sdkType);
      header.setAndroid(Build.VERSION.RELEASE);
      OSUtils.ROM rom = OSUtils.getRom();
      header.setOs(rom.name() + ((rom.getBaseVersion() < 0) ? "" : (HexDecryptUtils.decrypt(new byte[]{}, 134) + rom.getBaseVersion())) + ((rom.getVersion() != null) ? (Base64DecryptUtils.decrypt(new byte[]{}, 50) + rom.getVersion()) : ""));
      Locale locale = app.getResources().getConfiguration().locale;
      header.setLang(locale.getLanguage());
      header.setRegion(locale.getCountry());
      header.setTimeZone(TimeZone.getDefault().getDisplayName(false, 0));
      header.setImeiMd5(DeviceInfo.imeiMd5);
      header.setImeiSha1(DeviceInfo.imeiSha1);
      header.setImeiSha2(DeviceInfo.imeiSha2);
      header.setUa(DeviceInfo.userAgent);
      header.setOaid(DeviceInfo.oaid);
      header.setDevAppId(appId);
      header.setSdkJarVersion(sdkVersion);
      header.setSdkServiceVersion(gameVersion);
      header.setClientVersion(fuid);
      Logger.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 76) + app);
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      try {
        DataSDK.initDataSDK(app, header);
      } catch (Exception e) {
        e.printStackTrace();
      } 
    } 
  }
  
  public static void startEvent() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], void.class).isSupported)
      return; 
    DataSDK.updataTraceId();
    plb = new ConcurrentLinkedQueue<>();
    header = DataSDK.getHeader();
  }
  
  public static void startEvent(int sdkType) {
    if (PatchProxy.proxy(new Object[] { new Integer(sdkType) }, null, changeQuickRedirect, true, 1717, new Class[] { int.class }, void.class).isSupported)
      return; 
    DataSDK.updataTraceId();
    plb = new ConcurrentLinkedQueue<>();
    header = DataSDK.getHeader();
    ReportData.sdkType = sdkType;
  }
  
  static ConcurrentLinkedQueue<PageBean> plb;
  
  static EventBean eb;
  
  public static void createClickData(String laccode, String vcode, String actionType, String iccode, String curpage, String curpcode, String targetpage) {
    if (PatchProxy.proxy(new Object[] { laccode, vcode, actionType, iccode, curpage, curpcode, targetpage }, null, changeQuickRedirect, true, 1718, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createClickData(laccode, vcode, actionType, iccode, curpage, curpcode, targetpage, null);
  }
  
  public static void createClickData(String laccode, String vcode, String actionType, String iccode, String curpage, String curpcode, String targetpage, List<ItemBean> itemBeans) {
    if (PatchProxy.proxy(new Object[] { laccode, vcode, actionType, iccode, curpage, curpcode, targetpage, itemBeans }, null, changeQuickRedirect, true, 1719, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class }, void.class).isSupported)
      return; 
    mHandler.post(new ClickDataTask(laccode, vcode, actionType, iccode, curpage, curpcode, targetpage, itemBeans));
  }
  
  public static void createClickData(String laccode, String vcode) {
    if (PatchProxy.proxy(new Object[] { laccode, vcode }, null, changeQuickRedirect, true, 1726, new Class[] { String.class, String.class }, void.class).isSupported)
      return; 
    createClickData(laccode, null, vcode, null, null, null, null);
  }
  
  public static void createNoticeClickData(String laccode, String title, String url) {
    if (PatchProxy.proxy(new Object[] { laccode, title, url }, null, changeQuickRedirect, true, 1729, new Class[] { String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createClickData(laccode, title, url, null, null, null, null);
  }
  
  public static void createClickData(String laccode, String curpage, String curpcode) {
    if (PatchProxy.proxy(new Object[] { laccode, curpage, curpcode }, null, changeQuickRedirect, true, 1727, new Class[] { String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createClickData(laccode, curpage, curpcode, null, null, null, null);
  }
  
  public static void createClickData(String laccode, String curpage, String curpcode, String targetpage) {
    if (PatchProxy.proxy(new Object[] { laccode, curpage, curpcode, targetpage }, null, changeQuickRedirect, true, 1728, new Class[] { String.class, String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createClickData(laccode, curpage, curpcode, targetpage, null, null, null);
  }
  
  public static void createClickData(String laccode, String vcode, List<ItemBean> itemBeans) {
    if (PatchProxy.proxy(new Object[] { laccode, vcode, itemBeans }, null, changeQuickRedirect, true, 1725, new Class[] { String.class, String.class, List.class }, void.class).isSupported)
      return; 
    createClickData(laccode, null, vcode, null, null, null, null, itemBeans);
  }
  
  public static void createViewData(String curPage, String tagretPage, String actionType, String acgrup, String curpcode, String curpcodeExtra, String targetpage) {
    synchronized (ReportData.class) {
      if (PatchProxy.proxy(new Object[] { curPage, tagretPage, actionType, acgrup, curpcode, curpcodeExtra, targetpage }, null, changeQuickRedirect, true, 1720, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class }, void.class).isSupported)
        return; 
      createViewData(curPage, tagretPage, actionType, acgrup, curpcode, curpcodeExtra, targetpage, null);
    } 
  }
  
  public static void createViewData(String curPage, String tagretPage, String actionType, String acgrup, String curpcode, String curpcodeExtra, String targetpage, List<ItemBean> itemBeans) {
    synchronized (ReportData.class) {
      if (PatchProxy.proxy(new Object[] { curPage, tagretPage, actionType, acgrup, curpcode, curpcodeExtra, targetpage, itemBeans }, null, changeQuickRedirect, true, 1721, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class }, void.class).isSupported)
        return; 
      mHandler.post(new ViewDataTask(curPage, tagretPage, actionType, acgrup, curpcode, curpcodeExtra, targetpage, itemBeans));
    } 
  }
  
  public static void createViewData(String curPage, String tagretPage) {
    if (PatchProxy.proxy(new Object[] { curPage, tagretPage }, null, changeQuickRedirect, true, 1735, new Class[] { String.class, String.class }, void.class).isSupported)
      return; 
    createViewData(curPage, null, tagretPage, null, null, null, null);
  }
  
  public static void createViewData(String curPage, String tagretPage, String acgrup, String targetPage) {
    if (PatchProxy.proxy(new Object[] { curPage, tagretPage, acgrup, targetPage }, null, changeQuickRedirect, true, 1731, new Class[] { String.class, String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createViewData(curPage, tagretPage, acgrup, targetPage, null, null, null);
  }
  
  public static void createViewData(String curPage, String tagretPage, String targetPage) {
    if (PatchProxy.proxy(new Object[] { curPage, tagretPage, targetPage }, null, changeQuickRedirect, true, 1730, new Class[] { String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createViewData(curPage, tagretPage, targetPage, null, null, null, null);
  }
  
  public static void createViewData(String curPage, List<ItemBean> itemBeans) {
    if (PatchProxy.proxy(new Object[] { curPage, itemBeans }, null, changeQuickRedirect, true, 1733, new Class[] { String.class, List.class }, void.class).isSupported)
      return; 
    createViewData(curPage, null, null, null, null, null, null, itemBeans);
  }
  
  public static void createNoticeViewData(String curPage, String targetPage, String acgrup, String curPageCode) {
    if (PatchProxy.proxy(new Object[] { curPage, targetPage, acgrup, curPageCode }, null, changeQuickRedirect, true, 1732, new Class[] { String.class, String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createViewData(curPage, targetPage, curPageCode, null, null, null, acgrup);
  }
  
  public static void createViewData(String acgrup) {
    if (PatchProxy.proxy(new Object[] { acgrup }, null, changeQuickRedirect, true, 1734, new Class[] { String.class }, void.class).isSupported)
      return; 
    createViewData(acgrup, null, null, null, null, null, null);
  }
  
  public static void createBackData(String actionType, String iccode, String curpage, String curpcode, String iclink, String objPrecode, String toast) {
    if (PatchProxy.proxy(new Object[] { actionType, iccode, curpage, curpcode, iclink, objPrecode, toast }, null, changeQuickRedirect, true, 1723, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createBackData(actionType, iccode, curpage, curpcode, iclink, objPrecode, toast, null);
  }
  
  public static void createBackData(String actionType) {
    if (PatchProxy.proxy(new Object[] { actionType }, null, changeQuickRedirect, true, 1738, new Class[] { String.class }, void.class).isSupported)
      return; 
    createBackData(actionType, null, null, null, null, null, null);
  }
  
  public static void createBackData(String actionType, String iccode, String curpage, String curpcode, String iclink, String objPrecode, String toast, List<ItemBean> itemBeans) {
    if (PatchProxy.proxy(new Object[] { actionType, iccode, curpage, curpcode, iclink, objPrecode, toast, itemBeans }, null, changeQuickRedirect, true, 1724, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class }, void.class).isSupported)
      return; 
    mHandler.post(new BackDataTask(actionType, iccode, curpage, curpcode, iclink, objPrecode, toast, itemBeans));
  }
  
  public static void createBackData(String actionType, String curpage) {
    if (PatchProxy.proxy(new Object[] { actionType, curpage }, null, changeQuickRedirect, true, 1736, new Class[] { String.class, String.class }, void.class).isSupported)
      return; 
    createBackData(actionType, null, curpage, null, null, null, null);
  }
  
  public static void createNoticeBackData(String actionType, String url, String title) {
    if (PatchProxy.proxy(new Object[] { actionType, url, title }, null, changeQuickRedirect, true, 1737, new Class[] { String.class, String.class, String.class }, void.class).isSupported)
      return; 
    createBackData(actionType, url, title, null, null, null, null);
  }
  
  public static void createAntiData(String objType, String objPrecode, long duration) {
    synchronized (ReportData.class) {
      if (PatchProxy.proxy(new Object[] { objType, objPrecode, new Long(duration) }, null, changeQuickRedirect, true, 1739, new Class[] { String.class, String.class, long.class }, void.class).isSupported)
        return; 
      mHandler.post(new AntiDataTask(duration, objType, objPrecode));
    } 
  }
}
