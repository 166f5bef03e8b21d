// Stand-in for the ad SDK's ad item behind an ad view: it holds the item's position and the
// params an ad view puts; commit hands them to no ad network.
package ad.sdk.view.data;

import java.util.HashMap;
import java.util.Map;

public class AdItem {
    public int position = -1;
    public boolean video;
    public final Map<String, String> params = new HashMap<>();

    public int getPosition() {
        return position;
    }

    public boolean isVideo() {
        return video;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void commit() {
    }

    public void detach() {
    }

    public void clear() {
        params.clear();
    }
}
