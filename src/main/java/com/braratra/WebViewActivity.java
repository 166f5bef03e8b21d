/*
 * Shows a web page in a WebView and reports to CallbackManager whether that page confirmed success
 * through a JavaScript bridge. onCreate finds the view, reads the URL from the launching intent,
 * then applies settings, registers the bridge, and either loads the page or shows a toast and
 * finishes when no URL was passed. When the page calls showDescription, it sets isCalledSuccess
 * and sends true or false. If the activity pauses without a success call, onPause sends false.
 */
package com.braratra;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import app.cdkey.CallbackManager;
import ads.core.data.info.log.Logger2;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String url;


    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 140);

    /**
     * Written only by the bridge and read in onPause, so leaving the screen before a success call
     * reports false.
     */
    public boolean isCalledSuccess = false  ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ogz);

        // initWebView must run first because configureWebView uses webView. The url must also be
        // read before configureWebView, since it decides whether to load a page or finish.
        initWebView();
        url = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 193));
        configureWebView();
        isCalledSuccess = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause without a prior success sends false again, so repeated pauses can report
        // failure more than once.
        if (!isCalledSuccess){
            //未验证
            CallbackManager.getInstance().notifyResponse(false);
        }
    }

    public final void initWebView() {
        webView = findViewById(R.id.fzj);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);
        //定义好接口供网页调用
        webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{}, 112));

        webView.getSettings().setDomStorageEnabled(true);

        webView.requestFocus();

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (sdkInt >= 26) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        // finish does not return from this method, so the WebViewClient below is still attached
        // even when there is no URL.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 181))) {
                Toast.makeText(this, HexDecryptUtils.decrypt(new byte[]{}, 72), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, HexDecryptUtils.decrypt(new byte[]{}, 156), Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After every finished page, a fixed string is loaded into the same view, ahead of
                // the default handling.
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page starts is loaded in this same WebView. Returning true
                // stops the default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
    }

    public final class JsBridge {

        @JavascriptInterface
        public void showDescription(String s) {
            // JavascriptInterface methods run on a WebView background thread, not the UI thread.
            // Each call logs the current url together with the page's argument.
            Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 64)+url+HexDecryptUtils.decrypt(new byte[]{}, 29) + s);

            // Only an exact match with the fixed value reports true. Any other string clears the
            // flag and reports false.
            if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))){
                isCalledSuccess = true;
                CallbackManager.getInstance().notifyResponse(true);
            }else{
                isCalledSuccess = false;
                CallbackManager.getInstance().notifyResponse(false);
            }

        }
    }

}
