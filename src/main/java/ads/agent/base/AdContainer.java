package ads.agent.base;

import android.app.Activity;
import android.view.View;

public interface AdContainer {

    Activity getActivity();
    void renderInto(View view,String id);

}
