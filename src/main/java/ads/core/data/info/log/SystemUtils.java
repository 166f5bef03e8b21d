package ads.core.data.info.log;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class SystemUtils {
    public static void setImmersive(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }

    /**
     * 页面曝光交给埋点收集
     */
    public static void trackPage(Activity activity) {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(activity.getClass().getSimpleName())
                .build());
    }

    public static boolean isTablet(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static double divide(double d1, double d2, int scale) {
        BigDecimal dividend = new BigDecimal(Double.toString(d1));
        BigDecimal divisor = new BigDecimal(Double.toString(d2));
        return dividend.divide(divisor, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 151));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if (networkInfo.getTypeName().toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
                    return Base64DecryptUtils.decrypt(new byte[]{}, 178);
                }
                String operatorName = HexDecryptUtils.decrypt(new byte[]{57, 126}, 11);

                switch (networkInfo.getSubtype()) {
                    case 3:
                        return HexDecryptUtils.decrypt(new byte[]{-97, -40}, 172);
                    case 5:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 152);
                    case 6:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 252);
                    case 7:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 188);
                    case 8:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 169);
                    case 9:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 53);
                    case 10:
                        return HexDecryptUtils.decrypt(new byte[]{}, 196);
                    case 12:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 225);
                    case 13:
                        return HexDecryptUtils.decrypt(new byte[]{56, 127}, 12);
                    case 14:
                        return HexDecryptUtils.decrypt(new byte[]{}, 199);
                    case 15:
                        return Base64DecryptUtils.decrypt(new byte[]{}, 131);
                    default:
                        return operatorName;
                }
            }
        }

        return "";
    }

    public static String getMetaData(Context context, String key) {
        String metaData = "";

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.get(key) != null) {
                metaData = metaData + ai.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return metaData;
    }

    public static int getResourceId(Context context, String name, String type) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                Resources resources = pm.getResourcesForApplication(context.getPackageName());
                return resources.getIdentifier(name, type, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getIconResId(Context context) {
        int iconResId = 0;
        if (context != null) {
            iconResId = getResourceId(context, Base64DecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 139));
        }
        return iconResId;
    }
}
