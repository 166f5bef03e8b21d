package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsTheGivenUrlAndReportsUnverifiedWhenLeft() {
        final List<Boolean> results = new ArrayList<>();
        CallbackManager.getInstance().setCallback(results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 193), "http://127.0.0.1/verify");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        assertEquals("http://127.0.0.1/verify", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        controller.pause();
        assertEquals(1, results.size());
        assertFalse(results.get(0));
    }

    @Test
    public void closesWithoutUrl() {
        CallbackManager.getInstance().setCallback(success -> { });
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
