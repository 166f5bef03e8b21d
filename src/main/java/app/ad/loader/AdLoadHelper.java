package app.ad.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import image.ImageLoader;
import ads.core.data.info.log.Logger2;
import ad.sdk.view.base.AdViewBase;
import ad.sdk.view.data.AdItem;
import ads.agent.base.AdRegistry;

public class AdLoadHelper {

    public static void loadAd(final AdItem item) {
        if (item == null) {
            return;
        }
        final AdViewBase view = AdRegistry.getRegistry().getAdView(item);
        if (view == null) {
            item.reportError(
                    HexDecryptUtils.decrypt(new byte[]{}, 24),
                    HexDecryptUtils.decrypt(new byte[]{}, 208),
                    "",
                    ""
            );
            return;
        }

        // 缓存封面图片
        if (view.getTags() != null && view.getTags().size() > 0) {
            String imageUrl = view.getTags().get(0);
            ImageLoader.sharedInstance().loadImage(AdRegistry.getRegistry().getApplication(), imageUrl, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (bitmap != null && view.getCover() == null) {
                        view.setCover(bitmap);
                        AdItem session = view.getSession();
                        if (session != null) {
                            HashMap<String, String> params = session.getParams();
                            if (params != null) {
                                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 182), String.valueOf(bitmap.getWidth()));
                                params.put(HexDecryptUtils.decrypt(new byte[]{}, 94), String.valueOf(bitmap.getHeight()));
                                String extraInfo = HexDecryptUtils.decrypt(new byte[]{}, 121) + item.getAdSlot() + Base64DecryptUtils.decrypt(new byte[]{}, 60) + item.getAdType();
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 44), extraInfo);
                                extraInfo = HexDecryptUtils.decrypt(new byte[]{}, 141) + bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 88) + bitmap.getHeight();
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 233), extraInfo);
                            }
                        }
                    }
                }

                @Override
                public void onError(String url, String error) {
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 249) + url + Base64DecryptUtils.decrypt(new byte[]{}, 199) + error;
                    item.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 129), message, "", "");
                }
            });
            return;
        }

        // 填入图片宽高
        if (view.getCover() != null) {
            AdItem session = view.getSession();
            if (session != null) {
                HashMap<String, String> params = session.getParams();
                if (params != null) {
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 244), String.valueOf(view.getCover().getWidth()));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 164), String.valueOf(view.getCover().getHeight()));
                }
            }
            return;
        }

        // 既无标题也无视图时上报事件
        if (TextUtils.isEmpty(view.getCaption()) && view.getView() == null && !TextUtils.equals(view.getLabel(), HexDecryptUtils.decrypt(new byte[]{}, 235))) {
            item.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 98), "", "");
        }
    }
}
