/*
 * Checks that the confirm dialog activity ignores the back key and finishes only when its confirm
 * view is clicked.
 */
package com.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fy.hbwq.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogActivityTest {
    @Test
    public void backIsIgnoredAndConfirmCloses() {
        ConfirmDialogActivity activity = Robolectric.buildActivity(ConfirmDialogActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.vivo_auth_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
