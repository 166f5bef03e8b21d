package ads.core.view.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import java.util.List;

import ads.agent.base.AdCallback;
import ads.agent.base.AdContainer;
import adsdk.core.ad.base.AdSdk;
import adsdk.core.ad.nativead.DefaultHolder;
import adsdk.core.ad.nativead.NativeAd;
import ad.sdk.view.base.ViewHolder;
import image.ImageLoader;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.DensityUtils;

public abstract class NativeAdView extends AdViewBase {
    public NativeAdView(@NonNull Context context, DefaultHolder adHolder) {
        this(context, null, adHolder);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, DefaultHolder adHolder) {
        this(context, attrs, 0, adHolder);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, DefaultHolder adHolder) {
        super(context, attrs, defStyleAttr, adHolder);
        if (isAdLoaded()) {
            setAdResources(null);
        }
    }

    @Override
    public void prepareAd(AdContainer container) {
        if (imageLoaded) {
            if (adHolder != null) {
                setAdContainer(adHolder.getTags());
            }
            notifyAdShown(container, getThumbnail());
        }
    }

    @Override//设置广告资源
    public void setAdResources(AdContainer container) {
        View nativeView = nativeAd.getView();
        if (nativeView != null) {
            if (nativeView.getParent() != null) {
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }
            imageLoaded = true;
            setMediaViewParams(nativeView);
        } else {
            String imageUrl = getImageUrl();
            if (nativeAd.getImage() != null) {
                imageLoaded = true;
                setImageViewParams(nativeAd.getImage());
            } else {
                if (TextUtils.isEmpty(imageUrl)) {
                    if (thumbnail.getRefreshInterval() != -1) {
                        thumbnail.prepareAd(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 63), "", "");
                    } else {
                        AdCallback.sendError(thumbnail.getAdInfo(Base64DecryptUtils.decrypt(new byte[]{}, 171)), AdCallback.Status.ERROR, thumbnail.getAdSlot());
                    }
                    return;
                }

                //加载图片
                loadImage(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onError(String imageUrl, String error) {
                        if (thumbnail == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 251), Base64DecryptUtils.decrypt(new byte[]{}, 13));
                            return;
                        }
                        if (thumbnail.getRefreshInterval() != -1) {
                            thumbnail.prepareAd(HexDecryptUtils.decrypt(new byte[]{}, 5), error, "", "");
                        } else {
                            AdCallback.sendError(thumbnail.getAdInfo(Base64DecryptUtils.decrypt(new byte[]{}, 96)), AdCallback.Status.ERROR, thumbnail.getAdSlot());
                        }
                    }

                    @Override
                    public void onSuccess(String imageUrl, Bitmap bitmap) {

                        if (thumbnail == null) {
                            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 118));
                            return;
                        }
                        if (bitmap == null) {
                            thumbnail.prepareAd(HexDecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 191), "", "");
                            return;
                        }
                        if (bitmap.isRecycled()) {
                            thumbnail.prepareAd(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 43), "", "");
                            return;
                        }

                        nativeAd.setThumbnail(bitmap);
                        imageLoaded = true;
                        setImageViewParams(bitmap);

                        if (adHolder != null) {
                            setAdContainer(adHolder.getTags());
                        }
                        notifyAdShown(container, getThumbnail());
                    }
                });
            }
        }
    }

    public String getImageUrl() {
        if (nativeAd != null) {
            List<String> tags = nativeAd.getTags();
            if (tags != null && tags.size() > 0) {
                for (String tag : tags) {
                    if (!TextUtils.isEmpty(tag)) {
                        return tag;
                    }
                }
            }
            return nativeAd.getSubtitle();
        }
        return null;
    }

    public void loadImage(String imageUrl, ImageLoader.LoadCallback callback) {
        ImageLoader.sharedInstance().loadImage(getContext(), imageUrl, callback);
    }

    @Override
    public void notifyAdShown(AdContainer container, String imageUrl) {
        if (thumbnail != null) {
            thumbnail.setViewLayoutListener();
            thumbnail.setTitle();
            if (thumbnail.getRefreshInterval() != -1) {
                if (!HexDecryptUtils.decrypt(new byte[]{}, 188).equalsIgnoreCase(thumbnail.getAdInfo(Base64DecryptUtils.decrypt(new byte[]{}, 127)))
                        && !Base64DecryptUtils.decrypt(new byte[]{}, 71).equalsIgnoreCase(thumbnail.getAdInfo(HexDecryptUtils.decrypt(new byte[]{}, 203)))) {
                    thumbnail.destroyAd();
                }
            } else {
                AdCallback.sendError(thumbnail.getAdInfo(HexDecryptUtils.decrypt(new byte[]{}, 171)), AdCallback.Status.SHOW, thumbnail.getAdSlot());
            }
        }
        try {
            if (container != null) {
                container.onAdShown(this, imageUrl);
            } else {
                AdSdk.getInstance().prepareAd(this, imageUrl);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 216), e);
        }
    }

    public int getRefreshInterval(AdCallback thumbnail) {
        int interval = thumbnail.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 6));
        if (interval < 0) {
            interval = 1000;
        }
        return interval;
    }

    public void setDownloadListener(final TextView msgTV) {
        nativeAd.setTitle(new NativeAd.Callback() {
        });
    }

    //贴标
    public void setGGLogo(LinearLayout root) {
        if (nativeAd == null) {
            return;
        }
        if (!TextUtils.isEmpty(nativeAd.getDescription())) {
            TextView sourceTV = new TextView(getContext());
            sourceTV.setId(R.id.tv_source);
            sourceTV.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 164)));
            sourceTV.setText(nativeAd.getDescription());
            sourceTV.setPadding(DensityUtils.dp(getContext(), 5.0F), 0, DensityUtils.dp(getContext(), 5.0F), 0);
            sourceTV.setGravity(Gravity.CENTER);
            sourceTV.setTextColor(Color.WHITE);
            sourceTV.setTextSize(10);
            sourceTV.setText(nativeAd.getDescription());
            root.addView(sourceTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        int defaultPadding = 15;
        int height = DensityUtils.dp(getContext(), defaultPadding);
        int width;
        ImageView gglogo = new ImageView(getContext());
        if (nativeAd.getThumbnail() != null) {
            width = height * nativeAd.getThumbnail().getWidth() / nativeAd.getThumbnail().getHeight();//根据图片尺寸变化
            gglogo.setImageBitmap(nativeAd.getThumbnail());
        } else {
            width = DensityUtils.dp(getContext(), 30.0F);
            gglogo.setImageResource(R.drawable.vc3);
        }
        gglogo.setId(R.id.f4v);
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(width, DensityUtils.dp(getContext(), defaultPadding));
        flp.leftMargin = DensityUtils.dp(getContext(), 10.0F);
        root.addView(gglogo, flp);
    }

    public ImageView createImageView(Context context, Bitmap bm) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(HexDecryptUtils.decrypt(new byte[]{}, 153));
        if (bm != null) {
            imageView.setImageBitmap(bm);
        } else {
            imageView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 183))); // image default item
        }
        return imageView;
    }

    @Override//设置广告容器
    public void setAdContainer(ViewHolder holder) {
        try {
            FrameLayout.LayoutParams nativeLayoutParams = (FrameLayout.LayoutParams) holder.getView().getLayoutParams();
            nativeAd.layoutWithListener(holder, adContainer, nativeLayoutParams);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 80), e);
        }
        try {
            nativeAd.layoutAd((ViewGroup) holder.getView(), adContainer, holder.getView().getLayoutParams());
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 42), e);
        }
    }
}
