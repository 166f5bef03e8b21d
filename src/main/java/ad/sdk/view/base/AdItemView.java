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

    public void setImageUrl(String sprite) {
        imageUrl = sprite;
    }

    public void setThumbnail(Bitmap drawable) {
        thumbnail = drawable;
    }

    @Override
    public String getImageUrl2() {
        return imageUrl;
    }

    public void setView(View panel) {
        view = panel;
    }

    public void setViewLayoutListener(ViewLayoutListener sprite) {
        viewLayoutListener = sprite;
    }

    public void setCaption(String unix) {
        caption = unix;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String s) {
        subtitle = s;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object object) {
        extra = object;
    }

    public AdItem getSession2() {
        return session;
    }

    public void setTitle(String s) {
        title = s;
    }

    public VideoAdListener getVideoListener() {
        return videoListener;
    }

    public void addTags(List<String> urlList) {
        tags.addAll(urlList);
    }

    public void setLayoutListener(AdLayoutListener unix) {
        layoutListener = unix;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
