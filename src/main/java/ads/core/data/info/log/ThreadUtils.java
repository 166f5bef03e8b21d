package ads.core.data.info.log;

import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            DelayedTaskRunner.post(r);
        }
    }
}
