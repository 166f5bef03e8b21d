package app.net.report;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.razerdp.annotations.modules.ServiceImpl;

import ads.core.data.info.log.Logger2;
import app.core.common.base.api.service.ClockHelper;
import app.listener.ResultListener;
import app.listener.callback.AccountLevelListener;

@ServiceImpl
public class MainServiceImpl implements ClockHelper {
    @Override
    public void launchService() {
        try {
            VerifyDialog reportClient = VerifyDialog.getInstance();
            if (reportClient != null) {
                reportClient.fetchRemoteConfig();
            }
        } catch (Throwable e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 16));
        }
    }

    @Override
    public int getVersion() {
        return ReportClient.getInstance().total;
    }

    @Override
    public String decorateText(String input) {
        return IdCardValidator.validateIdCard(input);
    }

    @Override
    public void showUpdateDialog(Context activity) throws InterruptedException {
        VerifyDialog checker = VerifyDialog.getInstance();
        if (checker != null) {
            checker.scheduleChecks(activity);
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 129));
    }

    @Override
    public void setMuted(boolean muteState) {
        try {
            VerifyDialog reportClient = VerifyDialog.getInstance();
            if (reportClient != null) {
                reportClient.setDebugMode(muteState);
            }
        } catch (Throwable e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 112));
        }
    }

    @Override
    public void runTask(String packageName, String eventName, ResultListener listener) {
        try {
            ReportClient reportClient = ReportClient.getInstance();
            if (reportClient != null) {
                reportClient.report(packageName, eventName, listener);
            }
        } catch (Throwable e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 123));
        }
    }

    @Override
    public void cancelNotification(int state) {
        ReportClient.getInstance().reportStatusChange(state, null);
    }

    @Override
    public void releaseResources() {
        VerifyDialog diag = VerifyDialog.getInstance();
        if(diag != null) {
            diag.resizeMainDialog();
        }
    }

    @Override
    public void addListener(AccountLevelListener listener) {
        if(listener == null) {
            return;
        }
        ReportClient.getInstance().addListener(listener);
    }
}
