package com.qq.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.torletor.login.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ads.core.data.info.log.AssetCache;
import ads.core.data.info.log.DelayedTaskRunner;
import ads.core.data.info.log.Logger;
import app.tracking.core.internal.client.Tracker;
import adsdk.core.AdSdkManager;
import app.lifecycle.callback.ResultData;
import app.lifecycle.callback.StringCallback;
import app.lifecycle.callback.ResultCallback;

public class SocialManager {
   private static final List<String> configXmls = new ArrayList<String>() {
        {
        }
    };
    private static SocialManager instance = null;
    private List<SocialAgent> agents = new ArrayList<>();
    private boolean inited = false;
    private int defaultType = 0;
    private volatile String wxAppid;
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;


    public SocialManager() {
    }

    public void registerWxConfigCallback(StringCallback callback) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }

        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(wxAppid)) {
            callback.onMessage(wxAppid);
        } else {
            wxConfigCallbacks.add(callback);
        }
    }

    public void setWxAppid(String appid) {
        wxAppid = appid;
        notifyWxConfigCallbacks();
    }

    private void notifyWxConfigCallbacks() {
        synchronized (SocialManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger.logDebuger(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 247));
                return;
            }
            // Each waiting callback is notified once and then dropped
            for(StringCallback callback:wxConfigCallbacks){
                callback.onMessage(wxAppid);
                wxConfigCallbacks.remove(callback);
            }        }
    }

    private void loadConfigs(Context context) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 133));

        if (context == null) {
            return;
        }
        configXmls.clear();
        try {
            String configKey = Tracker.getInstance().getString(HexDecryptUtils.decrypt(new byte[]{}, 177));
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 220) + configKey);
            List<String> entries =  AssetCache.collectEntriesFromDir(context,configKey);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 158) + entries);

            // 遍历列表项
            if(entries != null && entries.size() != 0){
                for (String ls:entries) {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();

                    // 解析 XML 字符串
                    Document document = db.parse(new ByteArrayInputStream(ls.getBytes()));

                    // 获取根元素
                    Element root = document.getDocumentElement();
                    if(root != null){
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 178));
                        NodeList linkNodes = root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                        Node itemNode = linkNodes.item(0);
                        if (itemNode != null) {
                            configXmls.add(itemNode.getTextContent());
                            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 202) + itemNode.getTextContent());
                        }
                    }
                }

            } else {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 72));
                return;
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (RuntimeException | Error e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 114));
            throw e;
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 171));
    }

    // Instantiates the agent class by name; it is registered once its init completes
    private void loadAgent(String className) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 35) + className);
        if(className == null){
            return;
        }
        final Class agentClass = SocialAgent.class;
        ClassLoader loader = getClass().getClassLoader();
        try {
            Class<?> clazz = loader.loadClass(className);
            if (agentClass.isAssignableFrom(clazz)) {
                final SocialAgent agent = (SocialAgent) clazz.newInstance();
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 62));
                agent.init(AdSdkManager.obtainInstance().getActiveContext(), new Runnable() {
                    public void run() {
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 213) + className);
                        getAgents(SocialManager.this).add(agent);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public static List getAgents(SocialManager manager) {
        return manager.agents;
    }

    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SocialAgent agent : this.agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialAgent agent : this.agents) {
            agent.onConfigurationChanged(activity, newConfig);
        }
    }

    public void activityOnCreate(Activity activity) {
        init();
        for (SocialAgent agent : this.agents) {
            agent.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (SocialAgent agent : this.agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialAgent agent : this.agents) {
            agent.onSaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialAgent agent : this.agents) {
            agent.onStart(activity);
        }
    }

    public void askPeopleForSomething(int code, String[] permissionNames, String hitRequestMessage, String hitRequestDeniedMessage, int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.askPeopleForSomething(code, permissionNames, hitRequestMessage, hitRequestDeniedMessage, new ResultCallback() {
                public void onResult(ResultData resultJson) {
                    resultJson.fillExtras(new HashMap<>());
                }
            });
        }
    }

    public SocialAgent getAgent(int agentType) {
        for (SocialAgent agent : this.agents) {
            if (agent.getType() == agentType) {
                return agent;
            }
        }
        return null;
    }

    public SocialAgent getDefaultAgent() {
        return getAgent(this.defaultType);
    }

    public HashMap<String, String> getLoginResult(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            ResultData data = agent.getLoginResult();
            if (data != null) {
                HashMap<String, String> result = new HashMap<>();
                data.fillExtras(result);
                return result;
            }
            return null;
        }
        return null;
    }

    public HashMap<String, String> getUserInfo(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            ResultData data = agent.getUserInfo();
            if (data != null) {
                HashMap<String, String> result = new HashMap<>();
                data.fillExtras(result);
                return result;
            }
            return null;
        }
        return null;
    }

    public void init() {
        synchronized (this) {
            if (!this.inited) {
                this.inited = true;
                loadConfigs(AdSdkManager.obtainInstance().getActiveContext());
                for (String configXml : configXmls) {
                    loadAgent(configXml);
                }

                this.defaultType = 1;
                // The default agent type is read from a bundled XML asset
                try {
                    AssetManager assetManager = AdSdkManager.obtainInstance().getActiveContext().getAssets();
                    InputStream inputStream = assetManager.open(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    Document doc = db.parse(inputStream);
                    Element root = doc.getDocumentElement();

                    if (root != null) {
                        NodeList items = root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 222));
                        Node itemNode = items.item(0);
                        if (itemNode != null) {
                            String value = itemNode.getTextContent();
                            if (value.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 222))) {
                                this.defaultType = 1;
                            } else if (value.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 98))) {
                                this.defaultType = 2;
                            } else if (value.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 202))) {
                                this.defaultType = 3;
                            } else if (value.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
                                this.defaultType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    public void invite(final HashMap<String, String> extras) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                if (extras != null) {
                    if (extras.get(Base64DecryptUtils.decrypt(new byte[]{}, 45)) != null) {
                        SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(extras.get(HexDecryptUtils.decrypt(new byte[]{}, 158))));
                        if (agent != null) {
                            agent.invite(extras, new ResultCallback() {
                                public void onResult(ResultData resultJson) {
                                }
                            });
                            return;
                        }
                        return;
                    }
                }
            }
        });
    }

    public Boolean inviteEnable(HashMap<String, String> extras) {
        if (extras != null) {
            if (extras.get(Base64DecryptUtils.decrypt(new byte[]{}, 122)) != null) {
                SocialAgent agent = getInstance().getAgent(Integer.parseInt(extras.get(Base64DecryptUtils.decrypt(new byte[]{}, 22))));
                if (agent != null) {
                    return Boolean.valueOf(agent.inviteEnable());
                }
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(false);
    }

    public boolean isInited(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isInited();
        }
        return false;
    }

    public boolean isLogined(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isLogined();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isSupport();
        }
        return false;
    }

    public void launchMiniProgram(int agentType, String id, String path) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.launchMiniProgram(id, path);
        }
    }

    public void launchPage(int agentType, String appLinkUrl, String webLinkUrl) {
        if (agentType == 3) {
            // Open the app link when the package is installed, otherwise fall back to the web link
            try {
                (AdSdkManager.obtainInstance().getActiveContext()).getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 35), 0);
                Uri uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 133) + appLinkUrl);
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 87), uri);
                (AdSdkManager.obtainInstance().getActiveContext()).startActivity(intent);
                return;
            } catch (Exception e) {
            }
            Uri uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 202) + webLinkUrl);
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 51), uri);
            AdSdkManager.obtainInstance().getActiveContext().startActivity(intent);
        }
    }

    public void login(final int agentType, final int timeout) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.login(timeout, new ResultCallback() {
                        public void onResult(ResultData resultJson) {
                            resultJson.fillExtras(new HashMap<>());
                        }
                    });
                    return;
                }
            }
        });
    }

    public void login(final int agentType) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.login(new ResultCallback() {
                        public void onResult(ResultData resultJson) {
                            resultJson.fillExtras(new HashMap<>());
                        }
                    });
                    return;
                }
            }
        });
    }

    public void login(final int agentType, final ResultCallback callback) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.login(callback);
                    return;
                }
                callback.onResult(null);
            }
        });
    }

    public void logout(final int agentType) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.logout();
                }
            }
        });
    }

    public void openApplication(final int agentType) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.openApplication();
                }
            }
        });
    }

    public void openWxCustomer(final String openId, final String product, final ResultCallback callback) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(1);
                if (agent != null) {
                    agent.openWxCustomer(openId, product, callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    public void setUserInfo(int agentType, HashMap<String, String> extras) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.setUserInfo(extras);
        }
    }

    public void share(final HashMap<String, String> extras) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                if (extras != null) {
                    if (extras.get(Base64DecryptUtils.decrypt(new byte[]{}, 111)) != null) {
                        SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(extras.get(HexDecryptUtils.decrypt(new byte[]{}, 214))));
                        if (agent != null) {
                            agent.share(extras, new ResultCallback() {
                                public void onResult(ResultData resultJson) {
                                    if (resultJson != null) {
                                        String s = resultJson.getSource();
                                        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 74), s);
                                    }
                                }
                            });
                            return;
                        }
                        return;
                    }
                }
            }
        });
    }

    public void updateUserInfo(final int agentType, final int autoCallback) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    if (autoCallback == 0) {
                        agent.updateUserInfo(new ResultCallback() {
                            public void onResult(ResultData resultJson) {
                                resultJson.fillExtras(new HashMap<>());
                            }
                        });
                        return;
                    }
                    agent.updateUserInfo(new ResultCallback() {
                        public void onResult(ResultData resultJson) {
                            resultJson.fillExtras(new HashMap<>());
                        }
                    }, autoCallback);
                }
            }
        });
    }

    public void updateUserInfo(final int agentType, final ResultCallback callback) {
        DelayedTaskRunner.post(new Runnable() {
            public void run() {
                SocialAgent agent = getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.updateUserInfo(callback);
                    return;
                }
                callback.onResult(null);
            }
        });
    }

}
