/*
 * Walks the registration form through its checks. Without the agreement ticked, clicking register
 * first shows an agreement dialog. Accepting it ticks the box and submits, the empty form is
 * refused, and the activity stays open. With the agreement ticked, submit fills one field at a
 * time and reads the latest toast, so each step exposes the next check in order. Delayed checks
 * run as fields change. Finally, a longer account and matching passwords leave the ID number's
 * verdict as the message.
 */
package com.garmevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.report.IdCardValidator;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Sets one field, clicks register and returns the latest toast. This may be an older toast if
     * the click showed none.
     */
    private static String submit(RegisterActivity activity, EditText field, String text) {
        field.setText(text);
        activity.registerButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesEachMissingOrWrongFieldInTurn() {
        RegisterActivity unagreed = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // not agreed yet: the agreement dialog comes first; agreeing submits, and a refused form stays open
        unagreed.registerButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unagreed.agreeCheckBox.isChecked());
        // Submitting after agreeing gives the same empty-account toast that the second activity
        // gets below.
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 250), ShadowToast.getTextOfLatestToast());
        assertFalse(unagreed.isFinishing());

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.agreeCheckBox.setChecked(true);
        // Fields stay filled between submits, so each later line adds one value to the form.
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 250), submit(activity, activity.accountInput, ""));

        // From here on, each toast names the next missing or rejected field after the one just
        // filled.
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 169), submit(activity, activity.accountInput, "player"));
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 113), submit(activity, activity.passwordInput, "secret1"));
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 97), submit(activity, activity.confirmInput, "secret2"));
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 238), submit(activity, activity.nameInput, "Li Lei"));
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 16), submit(activity, activity.inviteInput, "12345"));

        // fields are checked as typed: three seconds later account, passwords and ID are questioned
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // showedToast searches every toast shown, so all three delayed messages count whatever
        // their order.
        assertTrue(ShadowToast.showedToast("Please check the account format."));
        assertTrue(ShadowToast.showedToast("The two passwords differ."));
        assertTrue(ShadowToast.showedToast(Base64DecryptUtils.decrypt(new byte[]{}, 112)));

        String account = "player" + HexDecryptUtils.decrypt(new byte[]{}, 17);
        // The lengthened account changes the answer from the earlier account toast to the one for
        // key 147.
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 147), submit(activity, activity.accountInput, account));
        // matching passwords: the ID number's verdict is shown
        String verdict = submit(activity, activity.confirmInput, "secret1");
        // The toast must equal the activity's message field, so the verdict is both stored and
        // shown.
        assertEquals(activity.message, verdict);
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 112), verdict);
    }

    @Test
    public void anIdNumberThatCannotBeCheckedIsNotPassed() {
        // A null ID number must give the same verdict the form showed, key 112, rather than pass
        // or throw.
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 112), IdCardValidator.validateIdCard(null));
    }
}
