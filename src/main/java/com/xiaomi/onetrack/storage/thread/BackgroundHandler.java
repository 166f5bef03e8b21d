package com.xiaomi.onetrack.storage.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * @Description: 后台工作线程
 */
public class BackgroundHandler {

    private static Handler handler;

    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 182);

    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 72);

    private static void initHandler() {

        // 第一次判空
        if (handler == null) {
            // 加锁
            synchronized (BackgroundHandler.class) {
                // 第二次判空
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }

    }

    /**
     * 在后台线程执行任务
     *
     * @param task 要执行的任务
     */
    public static void post(Runnable task) {
        initHandler();
        handler.post(task);
    }
}
