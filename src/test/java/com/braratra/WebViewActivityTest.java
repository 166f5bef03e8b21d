/*
 * Covers WebViewActivity in three ways. Started with a URL extra, it loads that URL, stops file
 * URLs from reading other files, blocks mixed content, and reports false once to the
 * CallbackManager callback when paused. Navigator.open must start it with a Payload whose link is
 * the address and whose title is null. Started without a URL, it finishes at once.
 */
package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.cdkey.CallbackManager;
import app.model.Navigator;
import app.model.Payload;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsTheGivenUrlAndReportsUnverifiedWhenLeft() {
        final List<Boolean> results = new ArrayList<>();
        // The callback is set before the activity starts, so the report on pause reaches this
        // list.
        CallbackManager.getInstance().setCallback(results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 193), "http://127.0.0.1/verify");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        // The shadow records the last URL loaded, so this checks the extra reached loadUrl
        // unchanged.
        assertEquals("http://127.0.0.1/verify", shadowOf(activity.webView).getLastLoadedUrl());
        // file pages may not read other files, and a secure page loads no insecure parts
        assertFalse(activity.webView.getSettings().getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        assertFalse(activity.isFinishing());
        // Pausing counts as leaving the page, and exactly one report must follow.
        controller.pause();
        assertEquals(1, results.size());
        // false means the page was left unverified.
        assertFalse(results.get(0));
    }

    @Test
    public void navigatorOpensTheAddressAsTheLink() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.get().open(game, "http://127.0.0.1/page");
        // Draining the looper lets a start posted to the main thread happen before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The payload extra's key comes from HexDecryptUtils for key 207.
        Payload payload = opened.getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 207));
        assertEquals("http://127.0.0.1/page", payload.link);
        assertNull(payload.title);
    }

    @Test
    public void closesWithoutUrl() {
        // A no-op callback is set so that any report on finishing has somewhere to go.
        CallbackManager.getInstance().setCallback(success -> { });
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
