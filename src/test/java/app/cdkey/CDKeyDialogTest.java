/*
 * Drives the key dialog's click handler directly with a view carrying the confirm id tjq. A click
 * with an empty input must show a toast and call no callback. A click after a key is typed must
 * hand exactly that text to the callback, once.
 */
package app.cdkey;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CDKeyDialogTest {
    @Test
    public void refusesAnEmptyKeyAndHandsOnAGivenOne() {
        CDKeyDialog dialog = new CDKeyDialog(RuntimeEnvironment.getApplication(), 0);
        List<String> used = new ArrayList<>();
        dialog.setCallback(used::add);
        // The input is replaced with a fresh EditText, so the test sets its text without inflating
        // the dialog.
        dialog.input = new EditText(RuntimeEnvironment.getApplication());
        View confirm = new View(RuntimeEnvironment.getApplication());
        confirm.setId(R.id.tjq);

        dialog.onClick(confirm);
        assertEquals(0, used.size());
        // The toast text is compared with HexDecryptUtils.decrypt's result for key 195.
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 195), ShadowToast.getTextOfLatestToast());

        dialog.input.setText("KEY-2026");
        dialog.onClick(confirm);
        // The list holds one entry, so the empty click added nothing and the second click added
        // the key as typed.
        assertEquals(List.of("KEY-2026"), used);
    }
}
