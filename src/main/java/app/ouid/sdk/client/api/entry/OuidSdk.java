/*
 * Static entry point for the OUID. init caches availability in SdkState and sets the initialized
 * flag, and both queries throw RuntimeException until init has run.
 */
package app.ouid.sdk.client.api.entry;

import android.content.Context;

import app.ouid.core.client.api.state.ApkInstaller;
import app.ouid.core.client.api.state.SdkState;

public class OuidSdk {

    public static void init(Context context) {
        context = context.getApplicationContext();
        SdkState.ouidAvailable = ApkInstaller.OuidHolder.facade.readOuid(context);
        SdkState.initialized = true;
    }

    public static boolean hasOuid() {
        if (!SdkState.initialized) {
           throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.ouidAvailable;
    }

    public static String getOuid (Context context) {
        if (!SdkState.initialized) {
           throw new RuntimeException("SDK Need Init First!");
        }
        // Unlike hasOuid, the value itself is not cached; each call reads it again through the
        // facade.
        return ApkInstaller.OuidHolder.facade.readValue(context.getApplicationContext(), "OUID");
    }
}
