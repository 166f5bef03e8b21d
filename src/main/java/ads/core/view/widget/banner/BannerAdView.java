package ads.core.view.widget.banner;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.view.base.AdItemView;
import ad.sdk.view.base.ViewHolder;
import ads.agent.base.AdContainer;
import ads.core.view.base.AdItem;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.AdViewUtils;

public abstract class BannerAdView extends FrameLayout implements AdLifecycle {

    public AdCloseListener closeListener;
    public ViewHolder.ViewHolderBuilder adInfo;
    public boolean animating;
    public Animator animator;

    public AdItemView adSlot;
    public AdItem adData;
    public Bitmap adImage;
    public List<AdItem> adDataList;
    public List<AdItemView> adInfoList;

    public List<View> childViews = new ArrayList<>();

    public BannerAdView(@NonNull Context context, AdItemView utilAds) {
        this(context, null, utilAds);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdItemView utilAds) {
        this(context, attrs, 0, utilAds);
    }


    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                        AdItemView utilAds) {
        super(context, attrs, defStyleAttr);
        this.adSlot = utilAds;
        if (adSlot != null && adSlot.getAdItem() != null) {
            this.adSlot = utilAds;
            this.adData = utilAds.getAdItem();
            this.getSubtitle();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(AdCloseListener listener) {
        this.closeListener = listener;
    }

    public abstract String getThumbnail();

    public abstract boolean getTags();

    public abstract void getSubtitle();

    public abstract void setAdContainer(ViewHolder holder);

    public abstract void prepareAd(AdContainer container);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract void loadImage(AdContainer container, String thumbnail);

    public abstract void setAdResources(AdContainer container);

    @Override
    public void onClick() {
    }

    public void closeAd(int type) {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception exception) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{
            }, 18), Base64DecryptUtils.decrypt(new byte[]{
            }, 0), exception);
        }
        try {
            this.removeAllViews();
            AdViewUtils.releaseView(this);
            childViews.clear();
        } catch (Exception exception) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{
            }, 164), HexDecryptUtils.decrypt(new byte[]{
            }, 208), exception);
        }
        if (adImage != null && !adImage.isRecycled()) {
            adImage = null;
        }

        // type 1 also notifies the listener and releases the ad data and the slot
        if (type == 1) {
            try {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                if (adData != null) {
                    if (adData.getStatus() != -1) {
                        adData.complete();
                    } else {
                        AdItem.report(adData.getValue(HexDecryptUtils.decrypt(new byte[]{
                        }, 213)), AdItem.ActivityHolder.PRIMARY, adData.getParams());
                        AdItem.report(adData.getValue(Base64DecryptUtils.decrypt(new byte[]{
                        }, 127)), AdItem.ActivityHolder.SECONDARY, adData.getParams());
                        AdItem.report(adData.getValue(HexDecryptUtils.decrypt(new byte[]{
                        }, 98)), AdItem.ActivityHolder.TERTIARY, adData.getParams());
                    }
                    adData.recycle();
                }
            } catch (Exception exception) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{
                }, 94), Base64DecryptUtils.decrypt(new byte[]{
                }, 168), exception);
            }
            try {
                if (adSlot != null) {
                    adSlot.destroyAd();
                    adSlot = null;
                }
                closeListener = null;
                adInfo = null;
                adData = null;
            } catch (Exception exception) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{
                }, 225), Base64DecryptUtils.decrypt(new byte[]{
                }, 7), exception);
            }
        }
    }

    @Override
    public void destroyAd() {
        this.closeAd(1);
    }
    @Override
    public void bindAd(AdContainer container) {
        if (adData == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{
            }, 88), HexDecryptUtils.decrypt(new byte[]{}, 131));
            return;
        }
        if (this.getParent() != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{
            }, 222), Base64DecryptUtils.decrypt(new byte[]{
            }, 63) + this);
            adData.reportEvent(Base64DecryptUtils.decrypt(new byte[]{
            }, 208), Base64DecryptUtils.decrypt(new byte[]{
            }, 134), "", "");
            return;
        }
        prepareAd(container);
    }
}
