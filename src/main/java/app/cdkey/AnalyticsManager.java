package app.cdkey;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cdkey.sdk.ad.provider.AdProvider;
import app.cdkey.sdk.ad.provider.item.AdItem;
import app.listener.ListenerBase;

import ads.core.data.info.log.Logger2;

public class AnalyticsManager {
    public static AnalyticsManager instance;
    public String channel;
    public int batchSize;

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public AnalyticsManager() {
        HexDecryptUtils.decrypt(new byte[]{}, 25);
        batchSize = 100;
        channel = null;
    }

    public String getChannel() {
        return channel;
    }

    public void addListener(Listener listener){

    }

    public void trackEvent(boolean canReportPurchase, String id) {
        AdItem adItem = AdProvider.current;
        if (adItem !=null) {
            adItem.track(canReportPurchase,id);
        }
    }

    public void init(Context context, String key) {
        AdItem adItem = AdProvider.current;
        if (adItem !=null) {
            adItem.attach(context,key);
            AdProvider.current.register(batchSize, new ListenerBase() {

            });
        }else {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 74));

        }
    }


    public interface Listener {

    }
}
