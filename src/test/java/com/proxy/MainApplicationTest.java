/*
 * Checks that Robolectric starts the app as MainApplication with its delegate inited. When a host
 * activity comes to the front, the shared float view must end up with a parent once the main
 * looper is drained. The float view's position is printed for inspection.
 */
package com.proxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void applicationStartsAndDelegateIsInited() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(MainApplication.delegate.isInited());
        System.out.println("started " + MainApplication.class.getName() + ", delegate inited");

        // the host game's activity comes to the front and gets the float button
        Robolectric.buildActivity(Activity.class).setup();
        // Draining the looper lets tasks posted during resume run before the parent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MiFloatManager.mFloatView.getParent());
        System.out.println("host activity resumed, float button at " + MiFloatManager.mFloatView.getPositionX()
                + "," + MiFloatManager.mFloatView.getPositionY());
    }
}
