package com.xiaomi.onetrack.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.cache.UploadSettings;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final String TAG = null;
    private static final int DELAY_SHORT = 5000;
    private static final int DELAY_LONG = 15000;
    private static final int DELAY_MAX = 1200000;
    private  AtomicBoolean receiverFlag;
    private  BroadcastReceiver receiver;
    private final int error;
    private final int gate;
    private final int closed;
    private int interval;


    public RetryHandler(Looper looper) {
        super(looper);
        this.error = 1000;
        this.gate = 10 * 1000;
        this.closed = 20 * 60 * 1000;
        this.interval = gate;
        this.receiverFlag = new AtomicBoolean(false);
        this.receiver = new NetworkReceiver(this);
        registerNetworkReceiver(AppContext.getContext());
    }

    public static AtomicBoolean getReceiverFlag(RetryHandler handler) {
        return handler.receiverFlag;
    }

    private void retry() {
        boolean uploadBatch = EventUploader.getInstance().uploadBatch(2);
        if (!uploadBatch) {
            removeMessages(error);
            // Exponential backoff, capped at the maximum interval
            this.interval <<= 1;
            if (this.interval > closed) {
                this.interval = closed;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 111) + interval);
            sendEmptyMessageDelayed(error , interval);
        } else {
            this.interval = gate ;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 199));
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (UploadSettings.isValid() && UploadSettings.checkGate() && !UploadSettings.isReady()) {
            int what = message.what;
            if (what != error) {
                boolean uploadBatch = EventUploader.getInstance().uploadBatch(what);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 44) + uploadBatch + HexDecryptUtils.decrypt(new byte[]{}, 25) + what);
                if (!uploadBatch) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 159));
                    if (!hasMessages(error)) {
                        sendEmptyMessageDelayed(error, interval);
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 164) + interval);
                    }
                }
            } else {
                retry();
            }
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 193) + UploadSettings.isValid() + Base64DecryptUtils.decrypt(new byte[]{}, 92) + UploadSettings.checkGate() + HexDecryptUtils.decrypt(new byte[]{}, 105) + UploadSettings.isReady());
        }
    }

    public void schedule(int what, boolean immediately) {
        if (hasMessages(error )) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 172) + what);
            return;
        }
        if (immediately) {
            removeMessages(what);
        }
        if (!hasMessages(what)) {
            long interval = immediately ? 0 : UploadSettings.getInterval(what);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 194) + what + HexDecryptUtils.decrypt(new byte[]{}, 45) + interval);
            scheduleMessage(what, interval);
        }
    }

    private void registerNetworkReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 158));
            context.registerReceiver(this.receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 245) + e);
        }
    }

    private void scheduleMessage(int what, long delay) {
        removeMessages(what);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 163) + what + Base64DecryptUtils.decrypt(new byte[]{}, 75) + delay);
        sendEmptyMessageDelayed(what, delay);
    }

    public void start() {
        TaskExecutor.execute(new StartTask(this));
    }
}
