package com.xiaomi.onetrack.upload.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.ContextHolder;
import com.xiaomi.onetrack.cache.UploadSettings;
import com.xiaomi.onetrack.network.NetworkUtils;
import ads.core.data.info.log.Logger2;

public class TimerScheduler {

    private static final int MSG_WHAT_UPLOAD = 10;
    private WorkHandler workHandler;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private TimerScheduler() {
        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[] {}, 164));
        thread.start();
        workHandler = new WorkHandler(thread.getLooper());
        registerReceiver(ContextHolder.getContext());
    }

    public static WorkHandler getWorkHandler(TimerScheduler scheduler) {
        return scheduler.workHandler;
    }

    private static volatile TimerScheduler instance;

    public static TimerScheduler getInstance() {
        if (instance == null) {
            synchronized (TimerScheduler.class) {
                if (instance == null) {
                    instance = new TimerScheduler();
                }
            }
        }
        return instance;
    }

    public void scheduleUpload() {
        // 自动触发上传
        workHandler.request(0);
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(HexDecryptUtils.decrypt(new byte[] {}, 18));
            context.registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 143), HexDecryptUtils.decrypt(new byte[] {}, 170) + e);
        }
    }


    public static final class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        public void request(final int what) {
            if (!hasMessages(what)) {
                long delay = UploadSettings.getInterval(what);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 161), Base64DecryptUtils.decrypt(new byte[] {}, 21) + what + Base64DecryptUtils.decrypt(new byte[] {},
                        74) + delay);
                scheduleMessage(what, delay);
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 149), HexDecryptUtils.decrypt(new byte[] {}, 184) + what);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 198), Base64DecryptUtils.decrypt(new byte[] {}, 14) + msg.what);
            if (msg.what == MSG_WHAT_UPLOAD) {
                boolean connected = NetworkUtils.isNetworkConnected();
                Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 20), Base64DecryptUtils.decrypt(new byte[] {}, 110) + connected);
                if (connected) {
                    scheduleMessage(0, 1000L);
                }
            } else {
                EventUploader.upload();
            }
        }

        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        private void scheduleMessage(int what, long delayMillis) {
            removeMessages(what);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 24), Base64DecryptUtils.decrypt(new byte[] {}, 34) + what + HexDecryptUtils.decrypt(new byte[] {}, 34) + delayMillis);
            sendEmptyMessageDelayed(what, delayMillis);
        }
    }
}
