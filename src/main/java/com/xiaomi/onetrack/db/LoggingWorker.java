package com.xiaomi.onetrack.db;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 单个后台线程的任务调度辅助类
 *
 */
public class LoggingWorker {
    private static Handler handler;
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 176);
    private static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 166);

    public static void ensureStarted() {
        if (handler == null) {
            synchronized (LoggingWorker.class) {
                if (handler == null) {
                    Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 154),
                            HexDecryptUtils.decrypt(new byte[]{}, 139) + Thread.currentThread().getId());

                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }


    /**
     * 在后台线程中执行 task
     *
     * @param task the task
     */
    public static void post(Runnable task) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 8) + Thread.currentThread().getId());
        ensureStarted();

        handler.post(task);
    }
}
