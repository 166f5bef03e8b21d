/*
 * Checks the order of the real-name login form's checks. With everything empty, clicking login
 * gives one toast. With only the phone filled, it gives another. Mismatched passwords produce a
 * mismatch toast after three seconds of looper time, without another click. The close button must
 * finish the activity.
 */
package com.app.ui.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RealNameLoginActivityTest {
    @Test
    public void refusesAnEmptyFieldWarnsOfDifferentPasswordsAndCloses() {
        RealNameLoginActivity activity = Robolectric.buildActivity(RealNameLoginActivity.class).setup().get();

        activity.realNameLoginButton.performClick();
        // The expected text is Base64DecryptUtils.decrypt's result for key 126.
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 126), ShadowToast.getTextOfLatestToast());

        activity.phoneInput.setText("13800000000");
        activity.realNameLoginButton.performClick();
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 59), ShadowToast.getTextOfLatestToast());

        activity.passwordInput.setText("secret1");
        activity.confirmPasswordInput.setText("secret2");
        // No click follows the password entries, so the mismatch toast must come from a delayed
        // check that runs within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("The two passwords differ.", ShadowToast.getTextOfLatestToast());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
