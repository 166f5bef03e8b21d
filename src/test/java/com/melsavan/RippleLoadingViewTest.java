/*
 * Runs at xhdpi and reads the view's private animators list by reflection. The label's text size
 * must equal 9 dp in pixels, within half a pixel. The list must hold five animators after attach
 * and measure, none after detach, and five again after a second attach and measure.
 */
package com.melsavan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import ads.core.data.info.ui.DensityUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RippleLoadingViewTest {
    /**
     * The field is private, so reflection is used, and a rename breaks the test with
     * NoSuchFieldException.
     */
    private static List<?> animators(RippleLoadingView view) throws Exception {
        Field field = RippleLoadingView.class.getDeclaredField("animators");
        field.setAccessible(true);
        return (List<?>) field.get(view);
    }

    private static void measure(RippleLoadingView view) {
        // Exact specs of 600 by 150 px. The test measures after each attach before counting
        // animators.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
    }

    @Test
    public void labelIsNineDpAndAnimationsRestartWhenAttachedAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RippleLoadingView view = new RippleLoadingView(activity);
        // At xhdpi the density is 2, so 9 dp is 18 px.
        assertEquals(DensityUtils.dpToPx(activity, 9), view.getButtonView().getTextSize(), 0.5f);

        root.addView(view);
        measure(view);
        assertEquals(5, animators(view).size());
        root.removeView(view);
        // Detaching must empty the list, not just pause the animators.
        assertEquals(0, animators(view).size());
        root.addView(view);
        measure(view);
        assertEquals(5, animators(view).size());
    }
}
