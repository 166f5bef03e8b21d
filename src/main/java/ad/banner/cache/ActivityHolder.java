package ad.banner.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.ThreadUtils;
import adsdk.core.AdSdkManager;

public class ActivityHolder {
    public static ActivityHolder instance;
    public int pendingCount;
    public String appName = HexDecryptUtils.decrypt(new byte[]{}, 78);
    public boolean initialized = false;

    public interface ApkInstaller {
        void onSuccess();
    }

    public static ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public String queryAppName() {
        String str = "";
        try {
            Context application = AdSdkManager.obtainInstance().getApplication();
            PackageManager packageManager = application.getPackageManager();
            str = packageManager.getApplicationLabel(packageManager.getApplicationInfo(application.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // the label falls back to an empty string
        }
        return str;
    }

    public void init(String appId, final ApkInstaller apkInstaller) {
        if (this.initialized) {
            if (apkInstaller != null) {
                apkInstaller.onSuccess();
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 227), this.appName + HexDecryptUtils.decrypt(new byte[]{}, 24));
            return;
        }
        this.pendingCount = 0;
        String queryAppName = queryAppName();
        boolean debug = DeviceInfo.getStoredMode() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(debug).build();
        try {
            String optString = new BaseAction.Builder(AdSdkManager.obtainInstance().getApplication())
                    .action(HexDecryptUtils.decrypt(new byte[]{}, 111))
                    .tagId("").triggerId("").build().mContent
                    .optString(HexDecryptUtils.decrypt(new byte[]{}, 135));
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 190), this.appName + Base64DecryptUtils.decrypt(new byte[]{}, 27) + optString);
        } catch (Exception e) {
            // the tracking content is only logged, so a failure is ignored
        }
        MiMoNewSdk.init(AdSdkManager.obtainInstance().getApplication(), appId, queryAppName, config, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 53), ActivityHolder.this.appName + HexDecryptUtils.decrypt(new byte[]{}, 255) + code);
                // only the first result is delivered to the caller
                if (ActivityHolder.this.pendingCount == 0) {
                    ActivityHolder.this.pendingCount++;
                    ActivityHolder.this.initialized = false;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (apkInstaller != null) {
                                apkInstaller.onSuccess();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 65), ActivityHolder.this.appName + Base64DecryptUtils.decrypt(new byte[]{}, 7));
                if (ActivityHolder.this.pendingCount == 0) {
                    ActivityHolder.this.pendingCount++;
                    ActivityHolder.this.initialized = true;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (apkInstaller != null) {
                                apkInstaller.onSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
