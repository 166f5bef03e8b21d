/*
 * Without a position extra, CountdownActivity finishes at once. With position 7, whose native ad
 * was first put into NativeAdProxy, it must show the ad's view as the content container's first
 * child, the title in the bottom container, a running timer and a hidden close button. After 15
 * seconds of looper time, the close button shows and the countdown hides. Clicking close finishes
 * the activity and removes the ad stored under 7.
 */
package com.welrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.sdk.view.base.AdItemView;
import ad.sdk.view.data.AdItem;
import ads.agent.base.NativeAdProxy;

@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {
    @Test
    public void withoutAPositionItFinishes() {
        assertTrue(Robolectric.buildActivity(CountdownActivity.class).setup().get().isFinishing());
    }

    @Test
    public void showsTheAdCountsDownThenClosesThroughItsButton() {
        // the ad SDK has loaded a native ad under id 7
        AdItemView ad = new AdItemView(RuntimeEnvironment.getApplication(), new AdItem());
        View adView = new View(RuntimeEnvironment.getApplication());
        ad.setView(adView);
        ad.setTitle("Ad title");
        // The ad is stored under 7 before the activity starts, because the intent below passes 7
        // as its extra.
        NativeAdProxy.getInstance().putNativeData(7, ad);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountdownActivity.class)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 41), 7);
        CountdownActivity activity = Robolectric.buildActivity(CountdownActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // assertSame checks that this exact view object was attached.
        assertSame(adView, activity.contentContainer.getChildAt(0));
        assertEquals("Ad title", ((TextView) activity.bottomContainer.getChildAt(0)).getText().toString());
        assertNotNull(activity.countdownView.timer);
        assertEquals(View.GONE, activity.closeButton.getVisibility());

        // Fifteen seconds of looper time lets the whole countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.countdownView.getVisibility());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        // Closing must clear the stored ad, so looking up 7 afterwards gives null.
        assertNull(NativeAdProxy.getInstance().getNativeData(7));
    }
}
