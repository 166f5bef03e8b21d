/*
 * Forwards activity create, pause and resume events, plus initialization, to the shared instance
 * returned by nPHn.getInstance(), serving as the ServiceType implementation marked with
 * @ServiceImpl.
 */
package app.lifecycle.callback;

import android.app.Activity;
import android.content.Context;

import com.qq.social.nPHn;
import com.razerdp.annotations.modules.ServiceImpl;

import app.http.api.ServiceType;

@ServiceImpl
public class LifecycleTrackerImpl implements ServiceType {
    @Override
    public void onActivityCreated(Activity activity) {
        nPHn.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        nPHn.getInstance().activityOnPause(activity);
    }

    /**
     * Calls getInstance without using the result, so the shared instance is reached before any
     * other call.
     */
    @Override
    public void warmUp() {
        nPHn.getInstance();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        nPHn.getInstance().activityOnResume(activity);
    }

    /**
     * The passed Context is not forwarded, because init takes no arguments.
     */
    @Override
    public void init(Context application) {
        nPHn.getInstance().init();
    }
}
