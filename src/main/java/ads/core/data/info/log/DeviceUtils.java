package ads.core.data.info.log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.display.NotchHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceUtils {
    public static Rect getSafeArea(Activity activity) throws IllegalAccessException, InvocationTargetException {
        return NotchHelper.getSafeArea(activity);
    }

    @SuppressLint({"HardwareIds"})
    public static String getDeviceId(Context context) {
        String imei = "";
        int version = Build.VERSION.SDK_INT;
        if (version <= 28) {
            if (ContextCompat.checkSelfPermission(context, HexDecryptUtils.decrypt(new byte[]{}, 28)) == 0) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 127));
                    if (tm.getDeviceId() != null) {
                        imei = tm.getDeviceId();
                    }
                    if (version < 26) {
                        if (tm.getDeviceId() != null) {
                            imei = tm.getDeviceId();
                        }
                    } else {
                        imei = tm.getImei() != null ? tm.getImei() : tm.getMeid();
                    }
                } catch (Exception e) {
                }
            }
            return imei;
        }
        return "";
    }

    public static String getDeviceType(Context context) {
        return SystemUtils.isTablet(context) ? Base64DecryptUtils.decrypt(new byte[]{}, 27) : Base64DecryptUtils.decrypt(new byte[]{}, 103);
    }

    @SuppressLint({"HardwareIds"})
    public static String getSubscriberId(Context context) {
        if (Build.VERSION.SDK_INT <= 28) {
            if (ContextCompat.checkSelfPermission(context, Base64DecryptUtils.decrypt(new byte[]{}, 145)) == 0) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 55));
                    if (tm.getSubscriberId() != null) {
                        return tm.getSubscriberId();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }
            return "";
        }
        return "";
    }

    // First address of the first interface that is neither loopback nor contains the filtered text.
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (!en_netInterface.hasMoreElements()) {
                    break;
                }
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(Base64DecryptUtils.decrypt(new byte[]{}, 193))) {
                        break;
                    }
                    ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static boolean hasNotch(Activity activity) throws IllegalAccessException, InvocationTargetException {
        return NotchHelper.hasNotch(activity);
    }

    public static IntPair getScreenSize(Context context) {
        IntPair intPair = new IntPair(0, 0);
        if (context instanceof Activity) {
            Rect outRect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            intPair = new IntPair(outRect.width(), outRect.height());
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 50));
            if (windowManager != null) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                intPair = new IntPair(outMetrics.widthPixels, outMetrics.heightPixels);
            }
        }
        return intPair;
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 110));
    }

    public static String getMacAddress() {
        String netad = HexDecryptUtils.decrypt(new byte[]{}, 83);
        try {
            byte[] byAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < byAddress.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                String s = Integer.toHexString(byAddress[i] & 255);
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            netad = sb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return netad;
    }
}
