package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;

public class WebViewKeyListener implements View.OnKeyListener {

    public final SdkWebView webView;

    public WebViewKeyListener(SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int i, KeyEvent event) {

        //按钮有上下
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_BACK) {
                if(!SdkWebView.isBackAllowed(webView)) {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                    webView.closeWithMessage(HexDecryptUtils.decrypt(new byte[]{}, 104));
                    //按钮事件处理完之后，就不需要继续传递了。
                    return true;

                }else{
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                            Base64DecryptUtils.decrypt(new byte[]{}, 60));
                }

                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 95));
                //如果网页能够返回，则网页返回
                String backUrl = webView.history.gobackHistory();
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 3) + backUrl);
                if (!TextUtils.isEmpty(backUrl)) {
                    webView.openUrl(backUrl);
                    return true;
                }
                if (webView.getWebView().canGoBack()) {
                    webView.getWebView().goBack();

                    return true;
                }
            }
        }

        return false;
    }
}
