package app.http.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppInitializer {
    void attachContext(Context context);
    void onCreate(Application application);
    void onActivityDestroyed(Activity activity);
    void onActivityCreated(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivityStarted(Activity activity);
    void init(Application application, Context context);
    void release();
}
