package ads.core.view.widget.banner;

import ads.agent.base.AdContainer;

public interface AdLifecycle {
    void destroyAd();

    void bindAd(AdContainer container);

    void onClick();


    void setOnCloseListener(AdCloseListener listener);
}
