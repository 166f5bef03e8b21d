/*
 * Starts NoticeActivity with the notice text in an intent extra whose key comes from
 * HexDecryptUtils for key 16. It checks that view gem shows the text and that clicking view jxd
 * finishes the activity.
 */
package com.beldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @Test
    public void showsTheNoticeAndClosesOnItsButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 16), "notice");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        // The text is shown exactly as passed, with no added prefix or formatting.
        assertEquals("notice", ((TextView) activity.findViewById(R.id.gem)).getText().toString());
        activity.findViewById(R.id.jxd).performClick();
        assertTrue(activity.isFinishing());
    }
}
