/*
 * Registers the shared ActionReceiver once for two broadcast actions. init creates the single
 * instance on its first call, and the constructor queues the registration on TaskExecutor. The
 * registration is therefore done off the calling thread with the application Context.
 * registerActions builds an IntentFilter with the two actions and registers the static receiver
 * with it.
 */
package com.xiaomi.onetrack.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

public class ReceiverRegistrar {
    private static ReceiverRegistrar instance;
    /**
     * One receiver instance is created when the class loads and is reused for every registration.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();
    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 54);

    public static void init(Context context) {
        // After the first call, init does nothing, so only the first init queues a registration.
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    private ReceiverRegistrar(Context context) {
        // The application Context is captured so the registration is tied to the application, not
        // to whatever component passed its Context in.
        final Context appCon = context.getApplicationContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                register(appCon);
            }
        });
    }

    /**
     * Public and callable without init. It registers the same static receiver directly on the
     * calling thread.
     */
    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 76));
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 66));
        context.registerReceiver(receiver, filter);
    }
}
