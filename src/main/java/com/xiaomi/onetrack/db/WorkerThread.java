package com.xiaomi.onetrack.db;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 独立后台线程的任务调度辅助类
 *
 */
public class WorkerThread {
    private static Handler handler;
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 119);
    private static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 52);

    private static void ensureStarted() {
        if (handler == null) {
            synchronized (WorkerThread.class) {
                if (handler == null) {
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
        ensureStarted();

        handler.post(task);
    }
}
