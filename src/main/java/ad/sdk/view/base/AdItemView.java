package ad.sdk.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import ad.sdk.view.data.AdItem;

public class AdItemView extends AdViewBase {

    public AdItemView(Context context, AdItem session) {
        super(context, session);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String getImageUrl2() {
        return imageUrl;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setViewLayoutListener(ViewLayoutListener viewLayoutListener) {
        this.viewLayoutListener = viewLayoutListener;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public AdItem getSession2() {
        return session;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VideoAdListener getVideoListener() {
        return videoListener;
    }

    public void addTags(List<String> tags) {
        this.tags.addAll(tags);
    }

    public void setLayoutListener(AdLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
