package app.ads;

import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.config.ConfigHelper;
import com.razerdp.annotations.modules.ServiceImpl;

import adsdk.core.AdSdkManager;
import app.core.base.ads.manager.AdState;
import app.core.base.ads.manager.ApkInstaller;
import app.listener.CodeListener;
import app.http.api.AdViewController;
import ads.core.data.info.log.Logger2;

@ServiceImpl
public class LogServiceImpl implements AdViewController {
    public SplashAdManager session;

    @Override
    public void init() {
        DefaultHolder.loadConfig();
        DefaultHolder.startMonitor();
        session = new SplashAdManager();
        AdSdkManager.obtainInstance().addEventListener(new AdSdkManager.EventCallback() {
            @Override
            public void onEvent(ApkInstaller apkInstaller, AdState adState) {
                if (apkInstaller == ApkInstaller.DEFAULT && adState == AdState.DEFAULT) {
                    if (ConfigHelper.decryptValue(Base64DecryptUtils.decrypt(new byte[]{}, 252)).equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))){
                        session.init();
                    }
                    Logger2.log(SplashAdManager.TAG, DefaultHolder.DEFAULT ? Base64DecryptUtils.decrypt(new byte[]{}, 190) : Base64DecryptUtils.decrypt(new byte[]{}, 86));
                }
            }
        });
        if (DefaultHolder.DEFAULT)
            session.init();
    }

    @Override
    public void logRecord(final CodeListener listener, int level, String line, String message) {
        DefaultHolder.registerListener(listener);
        DefaultHolder.log(null, level, line, message);
    }

    @Override
    public void logMessage(int level, String line, String message) {
        DefaultHolder.log(null, level, line, message);
    }

    @Override
    public int getLevel(String lineNum) {
        return DefaultHolder.levelOf(lineNum);
    }

    @Override
    public boolean shouldLog(boolean blockTime, String writeLog, String lineNum) {
        return DefaultHolder.allow(blockTime, writeLog, lineNum);
    }

    @Override
    public boolean isReady() {
        return DefaultHolder.DEFAULT;
    }

    @Override
    public void attachView(FrameLayout container) {
        DefaultHolder.attach(container);
    }

    @Override
    public boolean isAllowed(String fileName) {
        return DefaultHolder.permitted(fileName);
    }
}
