package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.data.info.log.PrefsUtils;

public class VersionVerifier {
    public static long cachedVersionCode = -1;
    public static String versionName = "";

    // 获取当前 APP 版本号
    public static long getVersionCode(Context context) {
        if (cachedVersionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cachedVersionCode = packageInfo.getLongVersionCode();
                } else {
                    cachedVersionCode = packageInfo.versionCode;
                }
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cachedVersionCode = -1;
            }
        }
        return cachedVersionCode;
    }

    // 判断当前版本与已保存的版本信息是否不同
    public static boolean needsUpdate(Context context) {
        if (!PrefsUtils.getFlag(Base64DecryptUtils.decrypt(new byte[]{}, 158), "") || !PrefsUtils.getFlag(Base64DecryptUtils.decrypt(new byte[]{}, 35), "")) {
            return true;
        }
        long currentVersionCode = getVersionCode(context);
        long storedVersionCode = PrefsUtils.getLong(HexDecryptUtils.decrypt(new byte[]{}, 100), "", -1);
        String storedVersionName = PrefsUtils.getString(Base64DecryptUtils.decrypt(new byte[]{}, 226), "","");
        return currentVersionCode != storedVersionCode || !versionName.equals(storedVersionName);
    }

    // 保存当前版本信息
    public static void saveVersionInfo(Context context) {
        long currentVersionCode = getVersionCode(context);
        PrefsUtils.setLong(Base64DecryptUtils.decrypt(new byte[]{}, 81), "", currentVersionCode);
        PrefsUtils.setString(Base64DecryptUtils.decrypt(new byte[]{}, 226), "", versionName);
    }
}
