/*
 * Checks that destroying an AdViewBase that was never given a session completes without throwing
 * and leaves getTags null.
 */
package ad.sdk.view.base;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewBaseTest {
    @Test
    public void destroysAViewThatHasNoSession() {
        AdViewBase ad = new AdViewBase();
        ad.destroyAd();
        assertNull(ad.getTags());
    }
}
