package app.ouid.provider;

import android.content.Context;

public class OuidFacade {
    public static boolean isSupported(Context context) {
        return OuidClient.updateInfo(context).isSupported();
    }

    public static String readOuid(Context context) {
        return OuidClient.updateInfo(context).getOuid();
    }
}
