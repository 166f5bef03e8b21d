/*
 * Gates a real-name check at startup and stores what a server returns. init either opens
 * SplashActivity or, when the splash is off, the environment check passes and the SDK is ready,
 * registers an AdSdkManager callback that queries a server with encoded device identifiers, and
 * schedules VerifyDialog checks a second later. The reply is written to PrefsStore, and a
 * main-thread step then reads those stored values to decide whether MessageBus.realNameListener
 * receives onVerified.
 */
package com.melvodor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.splash.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.data.info.MainHandler;
import ads.core.data.info.MessageBus;
import ads.core.data.info.bus.listener.RealNameListener;
import app.http.client.HttpClient;
import app.http.client.HttpResponse;
import ads.core.data.info.log.Codec;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.PrefsStore;
import ads.core.data.info.log.DelayedTaskRunner;
import app.base.module.bus.task.Task;
import app.base.module.bus.task.TaskExecutor;
import ads.splash.config.SplashAdManager;
import adsdk.core.AdSdkManager;
import app.net.report.ReportClient;
import app.net.report.VerifyDialog;
import verify.sdk.core.config.AuthSwitch;

public class RealNameVerifier {
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 90);
    /**
     * Static, so it guards every instance: once any init call sets it, later calls on any
     * RealNameVerifier only log and return.
     */
    public static boolean inited;

    public RealNameVerifier() {
    }

    public void init(Context context) {
        Logger2.logState(HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 254) + inited);
        if (!inited) {
            // Set before any branch runs, so a failed splash launch or query is not retried by
            // calling init again.
            inited = true;
            boolean hasSplash = SplashAdManager.getInstance().isSplashEnabled();
            boolean sdkReady = SplashAdManager.getInstance().isReady();
            Logger2.logState(HexDecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 166) + sdkReady + HexDecryptUtils.decrypt(new byte[]{}, 216) + hasSplash);
            // With the splash enabled the query path is skipped entirely and only SplashActivity
            // is started.
            if (!hasSplash) {
                boolean isHook = ReportClient.isHookedEnvironment();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 2) + isHook);
                // A hooked environment or an SDK that is not yet ready leaves this call with no
                // callback and no scheduled checks; because inited is already true, a later init
                // will not try again.
                if (!isHook && sdkReady) {
                    // Query the real-name state once the SDK reports back
                    AdSdkManager.obtainInstance().setResultCallback(new AdSdkManager.ResultCallback() {
                        @Override
                        public void onResult(int status) {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 228));
                            queryDeviceRealNameInfo();
                        }
                    });
                    // The checks run about 1000 ms after init, independent of when the SDK
                    // callback fires; an InterruptedException from them is printed and dropped.
                    DelayedTaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                VerifyDialog.getInstance().scheduleChecks(context);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }, 1000L);
                }

            } else {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(context, SplashActivity.class.getName());
                    // An Activity context starts the splash in its own task with no transition
                    // animation; any other context needs flag 268435456, which is
                    // Intent.FLAG_ACTIVITY_NEW_TASK, because it has no task to join.
                    if (context instanceof Activity) {
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(0, 0);
                    } else {
                        intent.setFlags(268435456);
                        context.startActivity(intent);
                    }
                } catch (Throwable e) {
                    // Any failure starting the activity is printed and swallowed, so init returns
                    // normally.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the query only while the stored auth string is empty; a non-empty stored value means
     * nothing is sent.
     */
    private void queryDeviceRealNameInfo() {
        String queryAuthString = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 189), "");
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 81) + queryAuthString);
        if (queryAuthString != null && !queryAuthString.isEmpty()) {
        } else {
            // The URL is the result of DeviceInfo.encryptText followed directly by the encoded
            // parameter string, with no separator added here.
            String finalQueryUrl = DeviceInfo.encryptText(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 56)) + getDeviceQueryParams();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 242) + finalQueryUrl);
            // The HTTP call is handed to TaskExecutor rather than run in the caller, so init and
            // the SDK callback do not wait on it.
            TaskExecutor.getInstance().execute(new Task() {
                @Override
                public void run() {
                    HttpResponse response = (new HttpClient()).get(finalQueryUrl, "");
                    // Only a non-null response with status 200 is processed; any other outcome,
                    // such as 404 or 500, is just logged.
                    if (response != null && response.getStatusCode() == 200) {
                        String body = response.getBody();
                        RealNameVerifier.this.processBody(body);
                        // Runs even when processBody stored nothing, so the listener decision uses
                        // whatever PrefsStore already holds.
                        RealNameVerifier.this.tryShowAuthDialog();
                    } else {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 63));
                    }

                }
            });
        }
    }

    /**
     * Writes the reply into PrefsStore only when its flag field matches the expected value; empty
     * input, a different flag or a JSON error only logs.
     */
    private void processBody(String data) {
        if (data != null && !data.isEmpty()) {
            try {
                JSONObject dataBody = new JSONObject(data);
                String queryFlag = dataBody.getString(Base64DecryptUtils.decrypt(new byte[]{}, 249));
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 255) + dataBody);
                if (queryFlag != null && !queryFlag.isEmpty() && queryFlag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 77))) {
                    // getString and getInt throw JSONException for a missing key, which the catch
                    // logs; because the URL is stored before the age is read, a reply with a URL
                    // but no valid age leaves the URL saved and the boolean unset.
                    String authUrl = dataBody.getString(HexDecryptUtils.decrypt(new byte[]{}, 32));
                    if (authUrl != null && !authUrl.isEmpty()) {
                        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 138), authUrl);
                    }

                    int age = dataBody.getInt(HexDecryptUtils.decrypt(new byte[]{}, 186));
                    PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 134), age);
                    // Written last, so it is set only when every read above succeeded.
                    PrefsStore.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 24), true);
                } else {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 214) + queryFlag);
                }

            } catch (JSONException e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 111) + e.toString());
            }
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 89));
        }

    }

    private void tryShowAuthDialog() {
        // Posting to MainHandler moves the listener call off the thread that ran the HTTP task.
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                boolean authEnabled = AuthSwitch.isEnabled();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 99) + RealNameVerifier.this.alreadyDeviceRealName() + Base64DecryptUtils.decrypt(new byte[]{}, 254) + authEnabled);
                // Only adults on a verified device notify the listener
                if (authEnabled && RealNameVerifier.this.alreadyDeviceRealName() && PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 83), 0) >= 18) {
                    // Reached only when all three checks hold: an age of 17, or an unset age read
                    // as the default 0, stops before here, while 18 gets through. A null listener
                    // is skipped silently.
                    RealNameListener listener = MessageBus.realNameListener;
                    if (listener != null) {
                        listener.onVerified();
                    }
                }
            }
        });
    }

    /**
     * True only when the stored string is non-empty, differs from one decrypted value and equals
     * another; the default empty string makes it false.
     */
    private boolean alreadyDeviceRealName() {
        String storedName = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 93), "");
        return !storedName.isEmpty() && !storedName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4)) ? storedName.equals(HexDecryptUtils.decrypt(new byte[]{}, 149)) : false;
    }

    /**
     * Collects platform id, device name, identifier, MEID, serial, OAID and cached serial into
     * JSON, plus one key set to an empty string, and returns it through Codec.encode for appending
     * to the query URL.
     */
    private String getDeviceQueryParams() {
        JSONObject data = new JSONObject();

        try {
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 206), DeviceInfo.getPlatformId());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), DeviceInfo.getLibraryDeviceName());
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 35), DeviceInfo.getDeviceIdentifier());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), DeviceInfo.getStoredMeid());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 224), DeviceInfo.getSerialOrFallback());
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 126), DeviceInfo.getOaidValue());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), DeviceInfo.getCachedSerial());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 29), "");
        } catch (JSONException e) {
        }

        // A JSONException from any put is ignored, so the object may hold only the fields added
        // before it.
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 149) + data.toString());
        return Codec.encode(data.toString());
    }
}
