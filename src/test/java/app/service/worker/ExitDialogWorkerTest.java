/*
 * Runs ExitDialogWorker.doWork synchronously, then drains the main looper so any work it posts
 * there runs. With a resumed activity, the worker must succeed and show a non-cancelable dialog
 * whose text view wka shows the string yhg. Once the activity is finishing, no dialog may appear.
 */
package app.service.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.fy.hbwq.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogWorkerTest {

    /**
     * Builds the worker with empty WorkerParameters and returns doWork's result only after the
     * looper is idle.
     */
    private ListenableWorker.Result runWorker() {
        ListenableWorker.Result result = new ExitDialogWorker(RuntimeEnvironment.getApplication(), new WorkerParameters()).doWork();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void workerShowsTheExitDialogOverTheTopActivity() {
        // setup takes the activity through create, start and resume, which makes it the top
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(runWorker() instanceof ListenableWorker.Result.Success);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.yhg), ((TextView) dialog.findViewById(R.id.wka)).getText().toString());
        // The dialog must not be cancelable, so neither back nor an outside touch can dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void noDialogOnceTheActivityIsFinishing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // finish marks the activity as finishing but does not destroy it here.
        controller.get().finish();

        runWorker();

        // Robolectric clears dialogs between tests, so null means this run showed none.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
