/*
 * The first test opens the age gate. requestPermission from a game activity must start
 * AgeGateActivity with the value 5 in an int extra and must not answer the callback yet. Creating
 * that activity throws IllegalArgumentException, yet the notice view c6i is already visible with
 * its fixed text, and view qx_ is gone. The second test shows that PrivacyManager keeps working
 * after its first context is collected, and that markAgreed stores true in the application's
 * preferences.
 */
package com.pelrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.PermissionCallback;
import app.ui.PrivacyManager;

@RunWith(RobolectricTestRunner.class)
public class AgeGateActivityTest {
    @Test
    public void opensUntilAgreedAndShowsTheHealthNotice() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        };
        // The value 5 must reach the started intent unchanged, under the key from HexDecryptUtils
        // for key 37.
        PrivacyManager.requestPermission(game, 5, callback);
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(AgeGateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 37), 0));
        // Neither onGranted nor onDenied may run before the started activity answers.
        assertEquals(0, answers.size());

        // with no tip types configured the health notice shows; the link colours are hidden strings
        ActivityController<AgeGateActivity> controller = Robolectric.buildActivity(AgeGateActivity.class, opened);
        // create fails partway, after the notice is set up, so the assertions below read a partly
        // created activity.
        assertThrows(IllegalArgumentException.class, controller::create);
        TextView notice = controller.get().findViewById(R.id.c6i);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("健康游戏忠告：抵制不良游戏，拒绝盗版游戏。", notice.getText().toString());
        assertEquals(View.GONE, controller.get().findViewById(R.id.qx_).getVisibility());
    }

    @Test
    public void agreementIsKeptAfterTheFirstActivityIsGone() {
        Context app = RuntimeEnvironment.getApplication();
        // The singleton is cleared so that getInstance builds a new manager from this test's
        // context.
        PrivacyManager.instance = null;
        // The wrapper is a new object, so the local variable holds its only strong reference
        // outside the manager.
        Context first = new ContextWrapper(app);
        PrivacyManager manager = PrivacyManager.getInstance(first);
        WeakReference<Context> firstRef = new WeakReference<>(first);
        first = null;
        // System.gc is only a hint, so up to 50 collection requests are made.
        for (int i = 0; i < 50 && firstRef.get() != null; i++) {
            System.gc();
        }
        // The context was collected, so the manager kept no strong reference to it.
        assertNull(firstRef.get());
        // markAgreed must still write to the application's preferences after its first context is
        // gone.
        manager.markAgreed();
        assertTrue(app.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 78), Context.MODE_PRIVATE)
                .getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 115), false));
    }
}
