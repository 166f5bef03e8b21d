package app.cdkey;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import adsdk.core.AppBootstrap;
import adsdk.core.EventReporter;
import ads.splash.config.SplashAdManager;
import ads.core.data.info.log.Logger2;
import app.cdkey.ui.reminder.Reminder;

public class LifecycleTracker{

    public LifecycleRegistry lifecycleRegistry;

    public LifecycleTracker(LifecycleOwner provider) {
        lifecycleRegistry = new LifecycleRegistry(provider);
    }


    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 58));
    }

    public void onActivityCreated(Activity activity, Intent intent) {
        AppBootstrap.dispatchNewIntent(activity, intent);
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 124) + intent);
        parseDeeplink(intent);
    }

    public void onCreate(Bundle bundle, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AppBootstrap.onActivityPreCreate(activity);
        EventReporter.report(4);
        SplashAdManager.getInstance().start(activity);
    }

    // Collects the extras and query parameters of an intent aimed at the splash activity as deeplink params.
    public final void parseDeeplink(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName != null && componentName.getClassName().contains(SplashAdManager.getInstance().getActivityName())) {
            Bundle bundle = intent.getExtras();
            HashMap<String, String> params = new HashMap<>();
            Set<String> keys = bundle == null ? Collections.<String>emptySet() : bundle.keySet();
            for (String key : keys) {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 212) + key + HexDecryptUtils.decrypt(new byte[]{}, 44) + bundle.get(key));
                Object value = bundle.get(key);
                if (value == null) {
                    continue;
                }
                if (value instanceof String) {
                    params.put(key, bundle.getString(key));
                } else if (value instanceof Long) {
                    params.put(key, String.valueOf(bundle.getLong(key)));
                } else if (value instanceof Integer) {
                    params.put(key, String.valueOf(bundle.getInt(key)));
                } else if (value instanceof Boolean) {
                    params.put(key, String.valueOf(bundle.getBoolean(key)));
                } else {
                    params.put(key, String.valueOf(bundle.get(key)));
                }
            }
            Uri uri = intent.getData();
            if (uri != null) {
                Set<String> queryKeys = uri.getQueryParameterNames();
                for (String key : queryKeys) {
                    String value = uri.getQueryParameter(key);
                    params.put(key, value);
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 93) + key + HexDecryptUtils.decrypt(new byte[]{}, 39) + value);
                }
            }
            if (params.size() > 0) {
                AdRegistry.getInstance().setDeeplinkParams(params);
            }
        }

    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AppBootstrap.onActivityStop(activity);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AppBootstrap.onActivityResult(activity, requestCode, resultCode, data);

    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onFocusChanged(boolean hasFocus) {
        int hideAdFlag = AdRegistry.getInstance().getHideAdFlag();
        if (hasFocus && hideAdFlag != 1) {
            Reminder.getInstance().show();
        }
    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AppBootstrap.onActivityStart(activity);
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 205));
        parseDeeplink(activity.getIntent());
    }

    public void onDetach() {
    }




}
