package ad.sdk.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.core.data.info.log.Logger2;
import ad.sdk.view.data.AdItem;

public class AdViewBase {
    public List<String> tags = new ArrayList<>();
    public String title;
    public String subtitle;
    public String description;
    public String caption;
    public AdItem session;
    public View view;
    public Object extra;
    public String imageUrl;
    public Bitmap cover;
    public Bitmap thumbnail;
    public AdEventMarker eventMarker;

    public ViewLayoutListener viewLayoutListener;
    public AdViewCallback itemView;

    public View getView() {
        return view;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 自渲染广告布局
     */
    public void layoutAd(ViewGroup container, List<View> autoControlList, ViewGroup.LayoutParams params) {
        performLayout(container, autoControlList, (FrameLayout.LayoutParams) params);
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl2() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void destroyAd() {
        if (session != null) {
            session.detach();
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 204));
        if (cover != null && !cover.isRecycled()) {
            cover.recycle();
        }
        cover = null;
        thumbnail = null;
        if (extra != null) {
            extra = null;
        }
        if (tags != null) {
            tags.clear();
            tags = null;
        }
        if (eventMarker != null) {
            eventMarker = null;
        }
        if (viewLayoutListener != null) {
            viewLayoutListener = null;
        }
        if (itemView != null) {
            itemView = null;
        }
        if (videoListener != null) {
            videoListener = null;
        }
        if (session != null) {
            session.clear();
        }
        if (view != null) {
            view = null;
        }
    }

    public AdItem getSession() {
        return session;
    }

    public void performLayout(ViewGroup group, List<View> views, FrameLayout.LayoutParams params) {
        ViewLayoutListener listener = viewLayoutListener;
        if (listener != null) {
            listener.onViewLayout(group, views, params);
        }
        if (session != null && session.getPosition() != -1) {
            if (session.isVideo()) {
                session.putParam(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 44));
            } else {
                session.putParam(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 134));
            }

            session.commit();

        }
    }

    public void setItemView(AdViewCallback itemView) {
        this.itemView = itemView;
    }

    public interface AdEventMarker {
    }

    public interface AdViewCallback {
    }

    /* 自定义布局 */
    public interface ViewLayoutListener {
        void onViewLayout(ViewGroup group, List<View> views, FrameLayout.LayoutParams params);
    }

    /* 自渲染 */
    public interface AdLayoutListener {
        void onLayout(ViewHolder holder, List<View> views, FrameLayout.LayoutParams params);
    }

    /* 播放广告监听事件 */
    public interface VideoAdListener {
        void onVideoLoad();
        void onVideoError(int code, String message);
        void onVideoAdStartPlay();
        void onVideoAdContinuePlay();
        void onVideoAdPaused();
        void onVideoAdComplete();
    }

    public VideoAdListener videoListener;
    public AdLayoutListener layoutListener;
    public String label;

    public void layoutWithListener(ViewHolder holder, List<View> views, FrameLayout.LayoutParams params) {
        AdLayoutListener listener = layoutListener;
        if (listener != null) {
            listener.onLayout(holder, views, params);
        }
        if (session != null && session.getPosition() != -1) {
            if (session.isVideo()) {
                session.putParam(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 224));
            } else {
                session.putParam(HexDecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 173));
            }
            session.commit();
        }
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Bitmap getCover() {
        return cover;
    }

    public void setCover(Bitmap b) {
        cover = b;
    }

    public AdViewBase() {
    }

    public AdViewBase(Context ctx, AdItem adItem) {
        session = adItem;
    }

    public String getCaption() {
        return caption;
    }

    public String getLabel() {
        return label;
    }
}
