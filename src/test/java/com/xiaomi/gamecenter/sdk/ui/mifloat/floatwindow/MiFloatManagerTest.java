/*
 * Robolectric tests drive the floating button through its manager's singleton and a state
 * controller, checking where the button is placed, how it hides and docks, how the panel toggles,
 * and how the switch is guarded. A shared helper seeds the saved position and resumes an activity,
 * after which the button is expected to be attached to the manager's root view. Each step that
 * posts work or starts a timed animation is followed by idling the main looper, so the assertions
 * see the finished result.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MiFloatManagerTest {

    /**
     * Seeds the saved position x 10, y 200 that the first test asserts; commit writes it
     * synchronously, so the values are stored before the activity is built. Idling afterwards runs
     * the work posted during setup.
     */
    private void resumeActivity() {
        RuntimeEnvironment.getApplication().getSharedPreferences(FloatSettings.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(FloatSettings.KEY_X, 10).putInt(FloatSettings.KEY_Y, 200).commit();
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void floatViewIsAddedAtSavedPositionAndHidesToTheLeftEdge() {
        resumeActivity();
        MiFloatManager manager = MiFloatManager.getInstance();
        MiFloatView floatView = MiFloatManager.mFloatView;

        assertSame(MiFloatManager.getRootView(manager), floatView.getParent());
        assertTrue(MiFloatManager.isFloatViewShowing(manager));
        assertEquals(10, floatView.getPositionX());
        assertEquals(200, floatView.getPositionY());

        // Advancing 3000 ms of looper time lets the delayed hide start an animation. Stepping it
        // once at time 0 is what the LEFT_HIDE check relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNotNull(floatView.getAnimation());
        floatView.getAnimation().getTransformation(0, new Transformation());
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, floatView.status);

        // a rotation docks the button at its edge again
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        shadowOf(Looper.getMainLooper()).idle();
        // x goes from the saved 10 to 0 because the button was hidden at the left edge, while y
        // keeps its saved 200.
        assertEquals(0, floatView.getPositionX());
        assertEquals(200, floatView.getPositionY());
    }

    @Test
    public void sizeChangeBeforeTheButtonIsAddedTakesTheScreenWidth() {
        Context app = RuntimeEnvironment.getApplication();
        // A new manager instead of the singleton, so no button has been added and the size change
        // must fall back.
        MiFloatManager manager = new MiFloatManager();
        new ConfigChangeListener(manager, app).onSizeChanged(1);
        // With no button yet, the bounds width is the full screen width whatever size value was
        // passed in.
        assertEquals(ScreenUtils.getScreenWidth(app), manager.bounds.width);
    }

    @Test
    public void stateControllerTogglesThePanelExpandsAndGuardsTheSwitch() {
        resumeActivity();
        MiFloatManager manager = MiFloatManager.getInstance();
        MiFloatView floatView = MiFloatManager.mFloatView;
        FloatStateController controller = new FloatStateController(manager);
        ViewGroup container = MiFloatManager.getRootView(manager);

        // a click on the normal button opens the menu, and while it shows no auto hide is scheduled
        floatView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MiFloatManager.isPanelShowing(manager));
        assertSame(container, MiFloatManager.getPanelView(manager).getParent());
        controller.scheduleHide();
        // The open panel stops scheduleHide from posting this message code.
        assertFalse(MiFloatManager.getHandler(manager).hasMessages(1003));
        // a second click closes it
        controller.toggle();
        assertFalse(MiFloatManager.isPanelShowing(manager));
        assertNull(MiFloatManager.getPanelView(manager).getParent());

        // a click on a hidden button expands it from its side
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
        controller.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start of the expand animation is checked here, not the status it ends in.
        assertNotNull(floatView.getAnimation());

        // no switch without the sensor; with the sensor but not allowed the button is disabled with a toast
        floatView.status = MiFloatView.STATUS.NORMAL;
        controller.switchState();
        assertEquals(MiFloatView.STATUS.NORMAL, floatView.status);
        // The manager gets the system sensor service and the preference forbids the switch, so
        // this second switchState takes the not-allowed branch.
        MiFloatManager.setSensorManager(manager, (SensorManager) MiFloatManager.getContext(manager).getSystemService(Context.SENSOR_SERVICE));
        MiFloatManager.getContext(manager).getSharedPreferences(FloatSettings.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(FloatSettings.KEY_SWITCH_ALLOWED, false).commit();
        controller.switchState();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiFloatView.STATUS.NOTHING_CAN_DO, floatView.status);
        assertFalse(floatView.isEnabled());
        // ShadowToast records the last toast shown, which proves the disallowed switch showed a
        // message.
        assertNotNull(ShadowToast.getLatestToast());

        // a reset restores the disabled button
        manager.reset(false);
        // The reset's effect is only visible after the looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiFloatView.STATUS.NORMAL, floatView.status);
        assertTrue(floatView.isEnabled());
    }
}
