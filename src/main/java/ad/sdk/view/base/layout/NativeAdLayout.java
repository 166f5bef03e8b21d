/*
 * Builds a native ad view whose root frame stacks a media container, a plain background view and a
 * text view, then places them from a JSON bounds string read from the inherited tracker. initView
 * creates the children, gives them ids and stores a ViewHolder builder in adHolder. The other
 * methods use the fields initView creates, so it must run first. setImageViewParams and
 * setMediaViewParams fill mediaContainer with centred content. applyLayout sizes this view to the
 * box that encloses every configured rectangle, offsets each child from that box's top-left
 * corner, and then attaches the logo.
 */
package ad.sdk.view.base.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.view.base.AdItemView;
import ad.sdk.view.base.ViewHolder;
import ads.core.data.info.log.Logger2;
import ads.core.view.widget.banner.NativeAdView;

public class NativeAdLayout extends NativeAdView {

  public TextView titleView;
  public View extra;
  public FrameLayout rootLayout;
  public FrameLayout mediaContainer;
  public LinearLayout logoLayout;

  public NativeAdLayout(@NonNull Context context, AdItemView contentInfo) {
    super(context, contentInfo);
    // Logs each construction with the content info appended to a fixed prefix.
    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 154),
        Base64DecryptUtils.decrypt(new byte[]{}, 56) + contentInfo);
  }

  @Override
  public void setImageViewParams(Bitmap bitmap) {
    ImageView imageView = new ImageView(getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setId(R.id.jbe);
    imageView.setImageBitmap(bitmap);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    // mediaContainer is never cleared here, so each call stacks one more full-size child on top of
    // the earlier ones.
    mediaContainer.addView(imageView, params);
  }

  @Override
  public void setMediaViewParams(View contentInfo) {
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    // The caller's view must not already have a parent, because ViewGroup.addView rejects such a
    // child.
    mediaContainer.addView(contentInfo, params);
  }

  @Override
  public void initView() {
    mediaContainer = new FrameLayout(getContext());
    extra = new View(getContext());
    titleView = new TextView(getContext());
    rootLayout = new FrameLayout(getContext());
    logoLayout = new LinearLayout(getContext());
    logoLayout.setOrientation(LinearLayout.HORIZONTAL);
    // Order of addView sets drawing order: mediaContainer is at the bottom, extra is above it, and
    // titleView is on top.
    rootLayout.addView(mediaContainer);
    rootLayout.addView(extra);
    rootLayout.addView(titleView);
    // These wrap-content params hold only until applyLayout replaces this view's own params with
    // the computed box.
    addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT));

    mediaContainer.setId(R.id.kgg);
    extra.setId(R.id.t52);
    titleView.setId(R.id.iw1);
    extra.setBackgroundColor(Color.TRANSPARENT);
    titleView.setBackgroundColor(Color.TRANSPARENT);

    logoLayout.setId(R.id.smh);

    // The builder receives the ids set above, so any change to those setId calls must be matched
    // here.
    ViewHolder.ViewHolderBuilder builder = new ViewHolder.ViewHolderBuilder(rootLayout);
    builder.setGravity(R.id.iw1);
    builder.setWidth(R.id.kgg);
    builder.setAlpha(R.id.smh);
    adHolder = builder;
  }

  @Override
  public String getLayoutName() {
    return HexDecryptUtils.decrypt(new byte[]{}, 217);
  }

  // Positions the child views from the configured bounds and attaches the logo; always reports success.
  @Override
  public boolean applyLayout() {
    try {
      String jsonData = tracker.getString(
          Base64DecryptUtils.decrypt(new byte[]{}, 135));
      JSONObject jsonObject = new JSONObject(jsonData);
      Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 35),
          HexDecryptUtils.decrypt(new byte[]{}, 180) + jsonData);
      JSONObject mediaBounds = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 103));
      JSONArray textBounds = jsonObject.optJSONArray(HexDecryptUtils.decrypt(new byte[]{},224));
      JSONObject mainTextMap = null;
      JSONObject titleMap = null;
      // Positioning needs at least one text entry and the media bounds. Without them no child
      // moves, but the logo is still attached below.
      if (textBounds != null && textBounds.length() > 0 && mediaBounds != null) {
        titleMap = textBounds.optJSONObject(0);
        // The second text entry is optional. When it is absent, titleView reuses the first entry's
        // rectangle (see the else branch).
        if (textBounds.length() > 1) {
          mainTextMap = textBounds.optJSONObject(1);
          if (mainTextMap != null) {
            String mainColor = mainTextMap.optString(HexDecryptUtils.decrypt(new byte[]{},171));
            // The colour is applied only when the string is non-empty and contains the required
            // substring.
            if (!TextUtils.isEmpty(mainColor) && mainColor.contains(Base64DecryptUtils.decrypt(new byte[]{},107))) {
              titleView.setBackgroundColor(Color.parseColor(mainColor));
            }
          }
        }

        String titleColor = titleMap.optString(HexDecryptUtils.decrypt(new byte[]{},193));
        if(!TextUtils.isEmpty(titleColor) && titleColor.contains(Base64DecryptUtils.decrypt(new byte[]{},26))) {
          extra.setBackgroundColor(Color.parseColor(titleColor));
        }

        // optInt yields 0 for a missing key, so an absent coordinate places that edge at the
        // origin.
        int titleX = titleMap.optInt(Base64DecryptUtils.decrypt(new byte[]{},41));
        int titleY = titleMap.optInt(HexDecryptUtils.decrypt(new byte[]{},52));
        int titleW = titleMap.optInt(HexDecryptUtils.decrypt(new byte[]{},185));
        int titleH = titleMap.optInt(Base64DecryptUtils.decrypt(new byte[]{},150));
        int maxX = titleX + titleW;
        int maxY = titleY + titleH;
        int mainX,mainY,mainW,mainH;
        if (mainTextMap != null) {
           mainX = mainTextMap.optInt(HexDecryptUtils.decrypt(new byte[]{},143));
           mainY = mainTextMap.optInt(Base64DecryptUtils.decrypt(new byte[]{},112));
           mainW = mainTextMap.optInt(HexDecryptUtils.decrypt(new byte[]{},225));
           mainH = mainTextMap.optInt(HexDecryptUtils.decrypt(new byte[]{},247));
          maxX = Math.max(maxX, mainX + mainW);
          maxY = Math.max(maxY, mainY + mainH);
        } else {
          mainX = titleX;
          mainY = titleY;
          mainW = titleW;
          mainH = titleH;
        }
        int mediaX = mediaBounds.optInt(HexDecryptUtils.decrypt(new byte[]{},212));
        int mediaY = mediaBounds.optInt(HexDecryptUtils.decrypt(new byte[]{},200));
        int mediaW = mediaBounds.optInt(HexDecryptUtils.decrypt(new byte[]{},165));
        int mediaH = mediaBounds.optInt(Base64DecryptUtils.decrypt(new byte[]{},20));
        maxX = Math.max(maxX, mediaX + mediaW);
        maxY = Math.max(maxY, mediaY + mediaH);
        // Worked example: title (10,20,100x30), main (10,60,200x40), media (0,110,300x150) give
        // maxX 300, maxY 260, minX 0 and minY 20, so this view becomes 300x240 at left 0, top 20.
        int minX = Math.min(titleX, mainX);
        minX = Math.min(minX, mediaX);
        int minY = Math.min(titleY, mainY);
        minY = Math.min(minY, mediaY);
        int width = maxX - minX;
        int height = maxY - minY;
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(width, height);
        rootParams.topMargin = minY;
        rootParams.leftMargin = minX;
        // This call sets this view's own size and margins, not rootLayout's. The children below
        // are positioned relative to the box computed above.
        setLayoutParams(rootParams);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleW, titleH);
        // In the example, extra gets top 0 and left 10, titleView gets top 40 and left 10, and
        // mediaContainer gets top 90 and left 0.
        titleParams.topMargin = titleY - minY;
        titleParams.leftMargin = titleX - minX;
        extra.setLayoutParams(titleParams);
        FrameLayout.LayoutParams mainTextParams = new FrameLayout.LayoutParams(mainW, mainH);
        mainTextParams.topMargin = mainY - minY;
        mainTextParams.leftMargin = mainX - minX;
        titleView.setLayoutParams(mainTextParams);
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(mediaW, mediaH);
        mediaParams.topMargin = mediaY - minY;
        mediaParams.leftMargin = mediaX - minX;
        mediaContainer.setLayoutParams(mediaParams);
      }
    }catch (JSONException e){
      e.printStackTrace();
    }
    // This runs after the try block, so the logo is attached even when the JSON fails to parse.
    FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    );
    logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    // applyLayout should run once per instance. logoLayout gains a parent here, and a second
    // addView of the same child is rejected.
    mediaContainer.addView(logoLayout, logoParams);
    setGGLogo(logoLayout);
    // All three child views are handed to the inherited adContainer, whether or not positioning
    // took place.
    adContainer.add(extra);
    adContainer.add(mediaContainer);
    adContainer.add(titleView);

    return true;
  }
}
