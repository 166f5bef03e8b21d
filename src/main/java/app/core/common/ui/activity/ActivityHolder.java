/*
 * Tracks Activities through Application lifecycle callbacks: a creation-ordered list whose last
 * entry is the top one, and the one currently resumed. It sees nothing until it is registered with
 * the Application, as MainApplication does.
 */
package app.core.common.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录正在运行的 Activity：当前在前台的与最上层的
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder instance = new ActivityHolder();
    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so the order is creation
     * order, not the order in which Activities came to the front.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity activeActivity;

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getActiveActivity() {
        return activeActivity;
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activeActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused Activity is still the active one, so a late pause from an
        // older Activity does not wipe a newer one that has already resumed.
        if (activeActivity == activity) {
            activeActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
