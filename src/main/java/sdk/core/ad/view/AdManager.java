/*
 * Shows one loaded ad inside an activity. setContainer renders the ad's view into the given
 * container, keyed by the ad session's position. getBottomView builds a TextView with the ad's
 * title. destroy releases the ad.
 */
package sdk.core.ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import ad.sdk.view.base.AdItemView;
import ads.agent.base.AdContainer;

/**
 * 倒计时页的广告展示：把广告视图交给容器，下方是广告标题
 */
public class AdManager {
    public Activity activity;
    public AdItemView adData;

    public AdManager(Activity activity, AdItemView adData) {
        this.activity = activity;
        this.adData = adData;
    }

    public void setContainer(AdContainer container) {
        // Nothing is rendered when there is no ad or the ad has no view yet.
        if (adData != null && adData.getView() != null) {
            // The position goes in as a string, so position 7 becomes "7".
            container.renderInto(adData.getView(), String.valueOf(adData.getSession().getPosition()));
        }
    }

    public View getBottomView() {
        TextView title = new TextView(activity);
        title.setText(adData.getTitle());
        return title;
    }

    public void destroy() {
        // With no ad there is nothing to release.
        if (adData != null) {
            adData.destroyAd();
        }
    }
}
