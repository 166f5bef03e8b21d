package app.http.api;

import android.widget.FrameLayout;

import app.listener.CodeListener;

public interface AdViewController {
    void close();

    void load(CodeListener codeListener, int type, String appId, String sponsorMsg);

    boolean isSupported(String adxName);

    void attach(FrameLayout container);

    boolean isReady();

    boolean checkResult(boolean sync, String appId, String sponsorMsg);

    void showError(int code, String appId, String sponsorMsg);

    int parseCode(String adType);
}
