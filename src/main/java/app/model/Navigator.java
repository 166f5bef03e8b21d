package app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.braratra.WebViewActivity;

import app.core.SingletonBase;
import ads.core.data.info.log.DelayedTaskRunner;
import ads.core.data.info.log.Logger2;

public class Navigator extends SingletonBase {

    public static Navigator get() {
        return (Navigator) SingletonBase.getInstance(Navigator.class);
    }

    public void openBrowser(final Context context, final String title, final String url) {
        DelayedTaskRunner.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebViewActivity.class);
                Payload p = new Payload();
                p.title = title;
                p.link = url;
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 207), p);
                context.startActivity(intent);
            }
        });
    }

    public void open(Context context, String url) {
        openBrowser(context, null, url);
    }

    /**
     * must use with activity context
     */
    public void openWebView(Context context, String title, String url, String html) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 94), title);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 145), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 73), html);
            context.startActivity(intent);
        }
        else {
            String txt = Base64DecryptUtils.decrypt(new byte[]{}, 248) + title;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 252), txt);
        }
    }
}
