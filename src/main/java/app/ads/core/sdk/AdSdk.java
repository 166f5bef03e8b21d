package app.ads.core.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IInApp;
import com.tseirh.uupsrr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import adsdk.core.AdSdkManager;
import app.ads.base.data.config.ConfigStore;
import app.ads.base.data.device.DeviceInfo;
import app.ads.base.data.params.GlobalParams;
import app.ads.base.runtime.common.Dispatcher;
import app.ads.base.runtime.common.FileUtils;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.ThreadUtils;
import app.ads.base.runtime.component.BaseComponent;
import app.ads.base.runtime.state.RuntimeState;
import app.ads.base.runtime.state.service.AdRegistry;
import ads.core.data.info.log.AssetCache;
import app.ads.base.runtime.state.service.RemoteLogger;
import app.ads.core.nativead.NativeAd;
import app.ads.core.util.ParamUtils;

public final class AdSdk extends BaseComponent {

    public static final List<String> keys;

    public int bannerWidth;

    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> layoutCache = new ConcurrentHashMap<>();

    public int layoutState;

    public int layoutMode;

    public Application application;

    public List<BaseAdAgent> agents;

    public ConcurrentHashMap<Integer, AdItem> adItems;

    public boolean active;

    public int widthOverride;

    static {
        keys = new ArrayList<String>();
    }

    public AdSdk() {
        layoutState = 1;
        layoutMode = 0;
        active = true;
        bannerWidth = -1;
        widthOverride = -3;
        adItems = new ConcurrentHashMap<>();
        agents = new ArrayList<>();
        application = null;
        new Handler(Looper.getMainLooper());
    }

    public static AdSdk getInstance() {
        return (AdSdk) BaseComponent.getInstance(AdSdk.class);
    }

    public final void loadAgents() {
        for (String key : keys) {
            loadAgentClass(key);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
        for (BaseAdAgent agent : agents) {
            if (agent != null) {
                agent.onDestroy();
            }
        }
        String activityHash = activity.hashCode() + "";
        if (layoutCache.containsKey(activityHash)) {
            layoutCache.remove(activityHash);
        }
    }

    public void activityOnPause(Activity activity) {
        for (BaseAdAgent agent : agents) {
            if (agent != null) {
                agent.onPause();
            }
        }
    }

    public void activityOnResume(Activity activity) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 176), Base64DecryptUtils.decrypt(new byte[0], 92));
        for (BaseAdAgent agent : agents) {
            if (agent != null) {
                agent.onResume();
            }
        }
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        this.application = application;
        parseKeys();
        loadAgents();
        if (agents.size() > 0) {
            for (int i = 0; i < agents.size(); ++i) {
                agents.get(i).applicationAttachBaseContext(application, context);
            }
        }

        RemoteLogger logger = RuntimeState.logger;
        if (logger != null) {
            logger.pause();
        }
        ParamUtils.init();
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        if (agents.size() > 0) {
            for (int i = 0; i < agents.size(); ++i) {
                agents.get(i).applicationOnCreate(application);
            }
        }
    }

    public void parseKeys() {
        keys.clear();
        List<String> tableNames = null;
        try {
            String baseUrl = ConfigStore.getInstance().getBaseUrl(HexDecryptUtils.decrypt(new byte[0], 184));
            tableNames = FileUtils.collectEntriesFromDir(application, baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String tag = HexDecryptUtils.decrypt(new byte[0], 132);
        try {
            Logger2.info(tag, HexDecryptUtils.decrypt(new byte[0], 26) + tableNames.size());
            for (int i = 0; i < tableNames.size(); ++i) {
                try {
                    String xmlContent = tableNames.get(i);
                    InputStream inputStream = new ByteArrayInputStream(xmlContent.getBytes());
                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder parser = factory.newDocumentBuilder();
                    Element documentElement = parser.parse(inputStream).getDocumentElement();
                    if (documentElement == null) {
                        continue;
                    }
                    NodeList keysNode = documentElement.getElementsByTagName(HexDecryptUtils.decrypt(new byte[0], 87));
                    Element symbolsElement = (Element) keysNode.item(0);
                    if (symbolsElement == null) {
                        continue;
                    }
                    String symbolTxt = symbolsElement.getTextContent();
                    if (!keys.contains(symbolTxt)) {
                        keys.add(symbolTxt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public void attachView(View view, String placement, AdItem ad) {
        placeView(view, placement, findLayoutForAd(placement, ad));
    }

    public void attachView(View view, String placement) {
        placeView(view, placement, findLayout(placement));
    }

    public final void placeView(View view, String placement, ViewGroup layout) {
        if (null == layout) {
            return;
        }

        if (!(Base64DecryptUtils.decrypt(new byte[0], 243).equals(placement) ||
                HexDecryptUtils.decrypt(new byte[0], 120).equals(placement))) {
            layout.removeAllViews();
        }

        if (HexDecryptUtils.decrypt(new byte[0], 232).equals(placement) || Base64DecryptUtils.decrypt(new byte[0], 244).equals(placement)) {
            try {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (frameParams == null) {
                    frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    frameParams.gravity = 17;
                }
                view.setLayoutParams(frameParams);
            } catch (Exception e) {
                String message = e.getMessage();
                Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 121), message);
            }

        } else if (Base64DecryptUtils.decrypt(new byte[0], 241).equals(placement) || Base64DecryptUtils.decrypt(new byte[0], 217).equals(placement)) {
            // swallow clicks on the view itself
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
        }

        ViewParent parent = view.getParent();
        layout.addView((parent != null) ? ((View) parent) : view);
    }

    public boolean showAd(AdItem ad, AdListener holder) {
        AdRegistry registry = RuntimeState.registry;
        if (registry != null && registry.isBlocked() && RuntimeState.registry.check(ad.getType()) && !ad.isSplash()) {
            ad.onFail(HexDecryptUtils.decrypt(new byte[0], 225), "");
            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 244), HexDecryptUtils.decrypt(new byte[0], 249));
            ad.release();
            return false;
        }
        AdItem adItem = findAdById(ad.getId());
        if (adItem != null) {
            HashMap<String, String> paramMap = adItem.getParams();
            if (!ad.getAgentType().equals(HexDecryptUtils.decrypt(new byte[0], 180))) {
                GlobalParams.update(paramMap);
            }
            adItem.mergeFrom(ad);
            String agentName = adItem.getAgentName();
            if (adItems.size() > 30) {
                cleanupAds();
            }
            String payloadMsg = Base64DecryptUtils.decrypt(new byte[0], 48) + adItem.getPayload();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 178), payloadMsg);
            scheduleCheck(adItem);
            BaseAdAgent agent = findAgent(agentName);
            String placement = adItem.getPlacement();
            recordAd(adItem);
            if (agent == null) {
                adItem.onFail("",
                        Base64DecryptUtils.decrypt(new byte[0], 225) + agentName);
                String missingMsg = Base64DecryptUtils.decrypt(new byte[0], 136) + agentName;
                Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 234), missingMsg);
                NativeAdManager.getInstance().removeNativeAd(adItem.getId());
                return false;
            }
            adItem.markShown();
            if (placement.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 14)) || placement.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 198))) {
                return NativeAdManager.getInstance().showNativeAd(adItem, holder);
            } else {
                if (createAgent(ad) != null) {
                    placement = adItem.getPlacement();
                    if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[0], 239), placement)) {
                        return NativeAdManager.getInstance().showNativeAd(adItem, holder);
                    }
                }
                adItem.prepareShow();
                Dispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder != null) {
                            agent.openAD(adItem, holder);
                        } else {
                            agent.openAD(adItem, createListener(adItem));
                        }
                    }
                });
                return true;
            }
        } else {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 186), Base64DecryptUtils.decrypt(new byte[0], 126));
            return false;
        }

    }

    public void notifyAd(String json, boolean success, int code) {
        HashMap<String, String> paramMap = ParamUtils.parseJsonMap(json);
        AdItem adItem = findAdInternal(paramMap, false);
        if (adItem != null) {
            if (success) {
                adItem.onShow();
            } else {
                adItem.onError(code);
            }
        }
    }

    public final AdItem findAd(HashMap<String, String> map) {
        return findAdInternal(map, true);
    }

    public NativeAd createAgent(AdItem adItem) {
        NativeAd agent = null;
        if (null != adItem) {
            String msg = HexDecryptUtils.decrypt(new byte[0], 217) + adItem.getId() + Base64DecryptUtils.decrypt(new byte[0], 97)
                    + adItem.getPlacement();
            Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 104), msg);
            agent = (NativeAd) NativeAdManager.getInstance().getNativeData(adItem.getId());
            if (agent != null) {
                agent.getSession().attach(adItem);
            }
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 249), Base64DecryptUtils.decrypt(new byte[0], 42));
        }
        return agent;
    }

    public void pauseAd(String json) {
        final AdItem adItem = findAd(ParamUtils.parseJsonMap(json));
        if (null != adItem) {
            adItem.pause();
            AdSlotType.getInstance().logPause(adItem);
        }
        if (null == adItem) {
            return;
        }

        final BaseAdAgent agent = findAgent(adItem.getAgentName());
        if (null == agent) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String placement = adItem.getPlacement();
                    if (placement.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 99)) || placement.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[0], 189))) {
                        NativeAdManager.getInstance().removeNativeAd(adItem.getId());
                    }
                    agent.clearTimeOutAd(adItem);
                    cleanupAds();
                } catch (Throwable e) {
                    Logger2.info(HexDecryptUtils.decrypt(new byte[0], 59), HexDecryptUtils.decrypt(new byte[0], 214));
                }
            }
        });
    }

    public NativeAd queryAgent(String json) {
        return fetchAd(json, 0, 0, 0, 0);
    }

    public final void recordAd(AdItem adItem) {
        String placement = adItem.getPlacement();
        String agentType = adItem.getAgentType();
        String msg = HexDecryptUtils.decrypt(new byte[0], 10) + placement + Base64DecryptUtils.decrypt(new byte[0], 183) + agentType
                + HexDecryptUtils.decrypt(new byte[0], 72) + adItem.getSeq();
        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 249), msg);
        if (TextUtils.equals(placement, Base64DecryptUtils.decrypt(new byte[0], 229)) || TextUtils.equals(placement, HexDecryptUtils.decrypt(new byte[0], 193))
                || TextUtils.equals(agentType, Base64DecryptUtils.decrypt(new byte[0], 179)) || TextUtils.equals(agentType, HexDecryptUtils.decrypt(new byte[0], 49))) {
            try {
                int seq = adItem.getSeq();
                FrameLayout layout = findLayout(Base64DecryptUtils.decrypt(new byte[0], 15));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
                // sequence numbers from 100 up place the layout at the top
                if (seq < 100) {
                    layoutParams.gravity = 81;
                } else {
                    adItem.setParam(Base64DecryptUtils.decrypt(new byte[0], 101), (seq - 100) + "");
                    layoutParams.gravity = 49;
                }
                layout.setLayoutParams(layoutParams);
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[0], 65), Base64DecryptUtils.decrypt(new byte[0], 163), e);
            }
        }
    }

    public Activity getActivity() {
        AdSdkManager sdkManager = AdSdkManager.obtainInstance();
        Activity activity = sdkManager.getActiveActivity();
        if (null != activity) {
            String activityName = HexDecryptUtils.decrypt(new byte[0], 144) + activity.getLocalClassName();
            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 106), activityName);
        }
        return activity == null ? AdSlotType.getInstance().currentActivity() : activity;
    }

    public List<AdItem> parseAdList(String json) {
        String[] tableNames = null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        tableNames = json.split(HexDecryptUtils.decrypt(new byte[]{30}, 61));
        List<AdItem> list = new ArrayList<AdItem>();
        for (int i = 0; i < tableNames.length; ++i) {
            AdItem adItem = findAd(ParamUtils.parseJsonMap(tableNames[i]));
            list.add(adItem);
        }
        return list;
    }


    public int[] invokeCheck() {
        int[] result = {0, 0};
        try {
            Class<?> checkClass = Class.forName(Base64DecryptUtils.decrypt(new byte[0], 187));
            String methodName = Base64DecryptUtils.decrypt(new byte[0], 65);
            checkClass.getDeclaredMethod(methodName).invoke(checkClass.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are ignored
        }
        return result;
    }

    public boolean isEnabledFor(AdItem ad) {
        return NativeAdManager.getInstance().isEnabled(ad);
    }

    public AdListener createListener(final AdItem ad) {
        return new BaseAdListener() {
            @Override
            public void onAction(View view, String reserved) {
                if (ad != null && (ad.getPlacement().equals(Base64DecryptUtils.decrypt(new byte[0], 222)) || ad.getPlacement().equals(HexDecryptUtils.decrypt(new byte[0], 219)) ||
                        ad.getAgentType().equals(Base64DecryptUtils.decrypt(new byte[0], 138)))) {
                    ad.markRendered();
                }
                if (ad.getType().equals(HexDecryptUtils.decrypt(new byte[0], 199)) || ad.getType().equals(Base64DecryptUtils.decrypt(new byte[0], 68))) {
                    if (ad.usesDefaultContainer()) {
                        AdSdk.getInstance().attachView(view, HexDecryptUtils.decrypt(new byte[0], 97), ad);
                    } else {
                        AdSdk.getInstance().attachView(view, reserved, ad);
                    }
                } else if (ad.getType().equals(Base64DecryptUtils.decrypt(new byte[0], 151))) {
                    AdSdk.getInstance().attachView(view, HexDecryptUtils.decrypt(new byte[0], 248));
                } else {
                    AdSdk.getInstance().attachView(view, reserved);
                }
            }

            @Override
            public Activity getActivity() {
                return AdSdk.this.getActivity();
            }

        };
    }

    public void onEvent(String json) {

    }

    public void checkAdByName(String json) {
        AdItem adItem = findAd(ParamUtils.parseJsonMap(json));
        if (adItem != null) {
            synchronized (this) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String agentName = adItem.getAgentName();
                        BaseAdAgent agent = findAgent(agentName);
                        if (agent != null) {
                            agent.checkAD(adItem);
                        } else {
                            String msg = Base64DecryptUtils.decrypt(new byte[0], 119) + agentName;
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 155), msg);
                        }
                    }
                });
            }
        }
    }

    public void notifyAdReady(String json) {
        logEvent(json);
    }

    public void logEvent(String json) {
        NativeAdManager.getInstance().handleEvent(json);
    }

    public void loadAdItem(String json) {
        AdItem adItem = new AdItem();
        if (adItem.init(json)) {
            synchronized (this) {
                adItems.put(adItem.getId(), adItem);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String agentName = adItem.getAgentName();
                        BaseAdAgent agent = findAgent(agentName);
                        if (agent != null) {
                            if (adItem.getPlacement().equals(HexDecryptUtils.decrypt(new byte[0], 232)) || adItem.getPlacement().equals(Base64DecryptUtils.decrypt(new byte[0], 213)) ||
                                    adItem.getPlacement().contains(HexDecryptUtils.decrypt(new byte[0], 87)) || adItem.getPlacement().equals(Base64DecryptUtils.decrypt(new byte[0], 219))) {
                                adItem.setListener(new AdItem.CompleteHandler() {

                                    @Override
                                    public void onComplete(String first, String second) {
                                        String msg = HexDecryptUtils.decrypt(new byte[0], 19) + adItem.getId();
                                        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 70), msg);
                                    }

                                    @Override
                                    public void onReady(NativeAd nativeAD) {
                                        NativeAdManager.getInstance().putNativeData(adItem.getId(), nativeAD);
                                        String msg = HexDecryptUtils.decrypt(new byte[0], 111) + adItem.getId();
                                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 52), msg);
                                    }
                                });
                            }
                            adItem.onLoadStart();
                            agent.loadAD(adItem);
                            AdEventReporter.getInstance().sendEventCallback(adItem.getPlacement());
                        } else {
                            adItem.onLoadFail("", Base64DecryptUtils.decrypt(new byte[0], 105) + agentName);
                            String msg = Base64DecryptUtils.decrypt(new byte[0], 65) + agentName;
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 188), msg);
                        }
                    }
                });

            }
        }
    }

    public AdItem findAdItem(String json) {
        return TextUtils.isEmpty(json) ? null : findAd(ParamUtils.parseJsonMap(json));
    }

    public boolean isActive() {
        return this.active;
    }

    public void showLayoutLater() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = findLayout(Base64DecryptUtils.decrypt(new byte[0], 229));
                if (layout != null) {
                    ViewGroup.LayoutParams params;
                    if (getLayoutMode(AdSdk.this) != 1) {
                        layout.setVisibility(0);
                    } else {
                        params = layout.getLayoutParams();
                        params.height = -1;
                        params.width = -1;
                        layout.setLayoutParams(params);
                    }
                    layout.requestLayout();
                    if (layout.getChildCount() > 0 && getLayoutState() == 1) {
                        hideLayoutAll();
                    }
                }
            }
        });
    }

    public void showByName(String json) {
        AdItem adItem = findAd(ParamUtils.parseJsonMap(json));
        if (adItem != null) {
            synchronized (this) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissAd(adItem);
                    }
                });
            }
        }
    }

    public void cleanupAds() {
        synchronized (this) {
            // iterate through the AbstractMap view of the key set
            Iterator<Integer> keys = ((AbstractMap<Integer, AdItem>) adItems).keySet().iterator();
            AdItem adItem;
            while (keys.hasNext()) {
                Integer adId = keys.next();
                adItem = (AdItem) adItems.get(adId);
                if (adItem != null && (adItem.getSlotIndex() == AdItem.CLOSED || adItem.getSlotIndex() == AdItem.EXPIRED)) {
                    adItem.destroy();
                    keys.remove();
                }
            }
        }
    }

    public int getLayoutState() {
        return this.layoutState;
    }

    public AdItem findAdById(int id) {
        if (id < 0) {
            return null;
        } else {
            return (AdItem) adItems.get(id);
        }
    }

    public final void scheduleCheck(final AdItem ad) {
        if (ad != null && ad.getAgentType().equals(Base64DecryptUtils.decrypt(new byte[0], 11)) || ad.getAgentType().equals(HexDecryptUtils.decrypt(new byte[0], 208))) {
            Dispatcher.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invokeCheck();
                }
            }, 2000L);
        }
    }

    public void onLayoutChanged(String json, int val) {

    }

    public void registerAd(String json) {
        AdSdk sdk = AdSdk.getInstance();
        List<AdItem> adItems = sdk.parseAdList(json);
        AdItem adItem = null;
        if (adItems != null) {
            adItem = (AdItem) adItems.get(0);
            if (adItem != null && adItems.size() > 1) {
                adItem.setParam(Base64DecryptUtils.decrypt(new byte[0], 198), json);
            }
        }
        HashMap<String, String> paramMap = ParamUtils.parseJsonMap(json);
        if (adItem != null) {
            adItem.setParams(paramMap);
            synchronized(this) {
                final AdItem finalAd = adItem;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAd(finalAd, createListener(finalAd));
                    }
                });
            }
        }
    }

    public void hideLayout() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = findLayout(HexDecryptUtils.decrypt(new byte[0], 247));
                String msg = HexDecryptUtils.decrypt(new byte[0], 71) + getLayoutMode(AdSdk.this);
                Log.i(Base64DecryptUtils.decrypt(new byte[0], 170), msg);
                if (layout != null) {
                    ViewGroup.LayoutParams params;
                    if (getLayoutMode(AdSdk.this) != 1) {
                        layout.setVisibility(4);
                    } else {
                        params = layout.getLayoutParams();
                        params.height = 1;
                        params.width = 1;
                        layout.setLayoutParams(params);
                    }
                }
            }
        });
    }

    public final AdItem findAdInternal(HashMap<String, String> map, boolean refresh) {
        if (map == null) {
            return null;
        }
        String value = map.get(Base64DecryptUtils.decrypt(new byte[0], 159));

        if (value == null) {
            return null;
        }
        AdItem adItem = adItems.get(Integer.parseInt(value));
        if (refresh && adItem != null) {
            if (map.size() > 5) {
                adItem.setParams(map);
            }
        }
        return adItem;
    }

    public int getAdIdOf(int index) {
        AdItem adItem = findAdById(index);
        if (adItem != null) {
            return adItem.getLoadState();
        }
        return 0;
    }

    public void dismissAd(AdItem ad) {
        String dismissMsg = Base64DecryptUtils.decrypt(new byte[0], 2) + ad;
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 134), dismissMsg);
        AdItem adItem = findAdById(ad.getId());
        if (adItem != null) {
            adItem.mergeFrom(ad);
            String agentName = adItem.getAgentName();
            BaseAdAgent agent = findAgent(agentName);
            String stateMsg = Base64DecryptUtils.decrypt(new byte[0], 160) + agentName + HexDecryptUtils.decrypt(new byte[0], 80) +
                    ad.getType() + Base64DecryptUtils.decrypt(new byte[0], 237) + ad.getPlacement() + Base64DecryptUtils.decrypt(new byte[0], 218) +
                    ad.getAgentType();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 21), stateMsg);
            if (adItem.getPlacement().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 186)) || TextUtils.equals(adItem.getPlacement(),
                    Base64DecryptUtils.decrypt(new byte[0], 43)) || TextUtils.equals(adItem.getPlacement(), HexDecryptUtils.decrypt(new byte[0], 255)) && createAgent(ad) != null) {
                NativeAdManager.getInstance().closeNativeAd(adItem.getId());
            } else if (agent != null) {
                agent.closeAD(adItem);
            } else {
                String missingMsg = HexDecryptUtils.decrypt(new byte[0], 173) + agentName;
                Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 155), missingMsg);
            }
        }
    }


    public void updateLayouts() {
        if (this.layoutState != 1) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 6), Base64DecryptUtils.decrypt(new byte[0], 188));
            layoutState = 1;
            ThreadUtils.runOnUiThread(new Runnable() {

                public void run() {
                    FrameLayout layout0 = findLayout(Base64DecryptUtils.decrypt(new byte[0], 67));
                    FrameLayout layout1 = findLayout(HexDecryptUtils.decrypt(new byte[0], 115));
                    String firstMsg = Base64DecryptUtils.decrypt(new byte[0], 75) + layout1 + Base64DecryptUtils.decrypt(new byte[0], 143) + (layout1 != null ? layout1.getChildCount() : 0);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 186), firstMsg);
                    String secondMsg = HexDecryptUtils.decrypt(new byte[0], 89) + layout0 + HexDecryptUtils.decrypt(new byte[0], 34) + (layout0 != null ? layout0.getChildCount() : 0);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 154), secondMsg);
                    if ((layout0 == null || layout0.getChildCount() <= 0) && (layout1 == null || layout1.getChildCount() <= 0)) {
                        FrameLayout layout = findLayout(Base64DecryptUtils.decrypt(new byte[0], 32));
                        if (layout != null) {
                            ViewGroup.LayoutParams params;
                            int mode = getLayoutMode(AdSdk.this);
                            if (mode != 1) {
                                if (mode == 2) {
                                    params = (FrameLayout.LayoutParams) layout.getLayoutParams();
                                    params.height = -2;
                                    params.width = getWidthOverride(AdSdk.this) != -3 ? getWidthOverride(AdSdk.this) : getBannerWidth(AdSdk.this);
                                    setWidthOverride(AdSdk.this, -3);
                                    layout.setLayoutParams(params);
                                }
                                layout.setVisibility(0);
                            } else {
                                params = (FrameLayout.LayoutParams) layout.getLayoutParams();
                                String widthMsg = HexDecryptUtils.decrypt(new byte[0], 231) + getBannerWidth(AdSdk.this) + Base64DecryptUtils.decrypt(new byte[0], 114) + params.width + HexDecryptUtils.decrypt(new byte[0], 89) + getWidthOverride(AdSdk.this);
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 66), widthMsg);
                                params.height = -2;
                                params.width = getWidthOverride(AdSdk.this) != -3 ? getWidthOverride(AdSdk.this) : getBannerWidth(AdSdk.this);
                                setWidthOverride(AdSdk.this, -3);
                                layout.setLayoutParams(params);
                            }
                        }
                    } else {
                        hideLayoutAll();
                    }
                }
            });
        }
    }

    public void hideLayoutAll() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 142), Base64DecryptUtils.decrypt(new byte[0], 127));
        if (this.layoutState != 0) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 86), HexDecryptUtils.decrypt(new byte[0], 222));
            layoutState = 0;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout layout = findLayout(HexDecryptUtils.decrypt(new byte[0], 29));
                    if (layout != null) {
                        ViewGroup.LayoutParams params;
                        int mode = getLayoutMode(AdSdk.this);
                        if (mode != 1) {
                            if (mode == 2) {
                                params = layout.getLayoutParams();
                                if (getWidthOverride(AdSdk.this) == -3) {
                                    setWidthOverride(AdSdk.this, params.width);
                                }

                                params.height = 1;
                                params.width = 1;
                                layout.setLayoutParams(params);
                            }

                            layout.setVisibility(8);
                        } else {
                            params = layout.getLayoutParams();
                            if (getWidthOverride(AdSdk.this) == -3) {
                                setWidthOverride(AdSdk.this, params.width);
                            }

                            params.height = 1;
                            params.width = 1;
                            layout.setLayoutParams(params);
                        }

                    }
                }
            });
        }
    }

    public final FrameLayout obtainLayout(Activity activity, String name) {
        HashMap<String, FrameLayout> layoutMap = null;
        String key = null;
        key = activity.hashCode() + "";
        layoutMap = (HashMap) layoutCache.get(key);
        if (layoutMap != null) {
            if (layoutMap.containsKey(name)) {
                return (FrameLayout) layoutMap.get(name);
            }
        } else {
            layoutMap = new HashMap<>();
            FrameLayout containerLayout = new FrameLayout(activity);
            containerLayout.setTag(Base64DecryptUtils.decrypt(new byte[0], 113));
            activity.addContentView(containerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            layoutMap.put(HexDecryptUtils.decrypt(new byte[0], 52), containerLayout);

            FrameLayout interstitialLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams interstitialLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            interstitialLayoutParams.gravity = 81;
            interstitialLayout.setTag(Base64DecryptUtils.decrypt(new byte[0], 36));
            activity.addContentView(interstitialLayout, interstitialLayoutParams);
            layoutMap.put(Base64DecryptUtils.decrypt(new byte[0], 60), interstitialLayout);
            layoutMap.put(Base64DecryptUtils.decrypt(new byte[0], 20), interstitialLayout);

            FrameLayout bannerLayout = new FrameLayout(activity);
            bannerLayout.setTag(Base64DecryptUtils.decrypt(new byte[0], 182));
            WindowManager manager = (WindowManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[0], 210));
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int shortSide = width >= height ? height : width;
            int longSide = width >= height ? width : height;
            // near-square screens get a banner of three fifths of the long side
            if ((float) shortSide / (float) longSide <= 0.8 && DeviceInfo.getInstance().getCacheState() != 0) {
                bannerWidth = -1;
            } else {
                bannerWidth = longSide * 3 / 5;
            }
            String sizeMsg = HexDecryptUtils.decrypt(new byte[0], 67) + bannerWidth + HexDecryptUtils.decrypt(new byte[0], 77) + metrics.heightPixels;
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 30), sizeMsg);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(bannerWidth, -2);
            bannerLayoutParams.gravity = 81;
            activity.addContentView(bannerLayout, bannerLayoutParams);
            layoutMap.put(Base64DecryptUtils.decrypt(new byte[0], 86), bannerLayout);
            layoutMap.put(HexDecryptUtils.decrypt(new byte[0], 96), bannerLayout);
            FrameLayout nativeLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams nativeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            nativeLayout.setTag(HexDecryptUtils.decrypt(new byte[0], 48));
            activity.addContentView(nativeLayout, nativeLayoutParams);
            layoutMap.put(HexDecryptUtils.decrypt(new byte[0], 203), nativeLayout);
            layoutMap.put(Base64DecryptUtils.decrypt(new byte[0], 84), nativeLayout);
            FrameLayout offscreenLayout0 = new FrameLayout(activity);
            activity.addContentView(offscreenLayout0, new FrameLayout.LayoutParams(1, 1));
            layoutMap.put(Base64DecryptUtils.decrypt(new byte[0], 171), offscreenLayout0);
            FrameLayout offscreenLayout1 = new FrameLayout(activity);
            activity.addContentView(offscreenLayout1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            layoutMap.put(Base64DecryptUtils.decrypt(new byte[0], 53), offscreenLayout1);
            FrameLayout defaultLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams defaultLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            defaultLayout.setTag(Base64DecryptUtils.decrypt(new byte[0], 186));
            activity.addContentView(defaultLayout, defaultLayoutParams);
            layoutMap.put(HexDecryptUtils.decrypt(new byte[0], 238), defaultLayout);
            layoutMap.put(HexDecryptUtils.decrypt(new byte[0], 2), defaultLayout);
            layoutCache.put(key, layoutMap);
            if (layoutMap.get(name) != null) {
                return (FrameLayout) layoutMap.get(name);
            }

        }
        FrameLayout layout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setTag(name);
        activity.addContentView(layout, params);
        layoutMap.put(name, layout);
        layoutCache.put(key,  layoutMap);
        return layout;
    }

    public FrameLayout findLayout(String placement) {
        FrameLayout layout = null;
        Activity activity = getActivity();
        if (null == activity) {
            return layout;
        }
        // these placements only get a layout inside IInApp activities
        if (placement.equals(Base64DecryptUtils.decrypt(new byte[0], 160)) || placement.equals(HexDecryptUtils.decrypt(new byte[0], 33))) {
            if (!(activity instanceof IInApp)) {
                return layout;
            }
        }
        layout = obtainLayout(activity, placement);
        return layout;
    }

    public BaseAdAgent findAgent(String agentName) {
        BaseAdAgent agent = null;
        for (BaseAdAgent a : agents) {
            if (a != null && a.getName().equalsIgnoreCase(agentName)) {
                agent = a;
                break;
            }
        }
        return agent;
    }

    public FrameLayout findLayoutForAd(String placement, AdItem ad) {
        AdSdkManager sdkManager = AdSdkManager.obtainInstance();
        Activity activity = sdkManager.getLastResponse();
        if (null == activity) {
            return null;
        }
        String activityName = HexDecryptUtils.decrypt(new byte[0], 124) + activity.getLocalClassName();
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 114), activityName);

        if (!ad.getType().equals(HexDecryptUtils.decrypt(new byte[0], 12)) && !ad.getType().equals(HexDecryptUtils.decrypt(new byte[0], 116))) {
            return null;
        }
        if (placement.equals(Base64DecryptUtils.decrypt(new byte[0], 115)) || placement.equals(HexDecryptUtils.decrypt(new byte[0], 113))) {
            return null;
        }

        return obtainLayout(activity, placement);
    }

    public final void loadAgentClass(String className) {
        if (className == null) {
            return;
        }
        ClassLoader classLoader = AdSdk.class.getClassLoader();
        try {
            assert classLoader != null;
            Class<BaseAdAgent> baseAdAgentClass = BaseAdAgent.class;
            Class<?> cls = classLoader.loadClass(className);
            if (baseAdAgentClass.isAssignableFrom(cls)) {
                BaseAdAgent agent = (BaseAdAgent) cls.newInstance();
                if (agent.init(this.getActivity())) {
                    agents.add(agent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyAd(AdItem ad) {
        if (null != ad) {
            final int adId = ad.getId();
            if (adItems.containsKey(adId)) {
                adItems.remove(adId);
            }
            String placement = ad.getPlacement();
            if (placement.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[0], 44)) || placement.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 2))) {
                NativeAdManager.getInstance().removeNativeAd(adId);
            }
            ad.destroy();
        }
    }

    public boolean startLoad(final AdSourceRequest request) {
        AdRegistry registry = RuntimeState.registry;
        if (registry != null) {
            registry.refresh();
        }
        AssetCache assetCache = RuntimeState.assetCache;
        if (assetCache != null) {
            assetCache.clear();
        }
        final BaseAdAgent agent = findAgent(request.getAgentName());
        if (agent != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agent.loadAdSource(request);
                }
            });
            return true;
        }
        return false;
    }

    public boolean handleLoadResult(NativeAd nativeAD, AdListener holder) {
        if (null == nativeAD) {
            return false;
        }
        if (nativeAD.getSession() == null) {
            return false;
        }
        try {
            AdItem serverAD = nativeAD.getSession();
            AdItem localAD = findAdById(serverAD.getId());
            HashMap<String, String> params = serverAD.getParams();
            if (!serverAD.getAgentType().equals(HexDecryptUtils.decrypt(new byte[0], 39))) {
                GlobalParams.update(params);
            }
            localAD.mergeFrom(serverAD);
            if (adItems.size() > 30) {
                cleanupAds();
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 204), HexDecryptUtils.decrypt(new byte[0], 144) + serverAD);
            scheduleCheck(serverAD);
            return NativeAdManager.getInstance().openEmbeddedAd(nativeAD, holder);
        } catch (Exception e) {
            return false;
        }
    }


    public NativeAd fetchAd(final String adInfoUrl, final int x, final int y, final int width, final int height) {
        String jsonString = uupsrr.DSiTvIzDg(adInfoUrl, x, y, width, height, 0);
        HashMap<String, String> infoMap = ParamUtils.parseJsonMap(jsonString);
        if (infoMap.containsKey(Base64DecryptUtils.decrypt(new byte[0], 71))) {
            return createAgent(new AdItem(infoMap));
        }
        String msg = HexDecryptUtils.decrypt(new byte[0], 172) + adInfoUrl;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 207), msg);
        return null;
    }

    public static int getLayoutMode(AdSdk sdk) {
        return sdk.layoutMode;
    }

    public static int setWidthOverride(AdSdk sdk, int width) {
        return sdk.widthOverride = width;
    }

    public static int getBannerWidth(AdSdk sdk) {
        return sdk.bannerWidth;
    }

    public static int getWidthOverride(AdSdk sdk) {
        return sdk.widthOverride;
    }
}
