package ads.core.data.info.log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class CacheCleaner {
    public static void clearAll(Context context, String... paths) {
        clearInternalCache(context);
        clearExternalCache(context);
        clearSdcardPackageDir(context);
        clearDataPackageDir(context);
        clearFilesDir(context);
        for (String path : paths) {
            clearPath(path);
        }
    }

    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    public static void clearInternalCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    public static void clearSdcardPackageDir(Context context) {
        deleteRecursively(new File(HexDecryptUtils.decrypt(new byte[]{}, 175) + context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 35)));
    }

    // Deletes the directory's contents (recursing into subdirectories), then the directory itself.
    public static void deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    Log.i(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 16) + child.getPath());
                    try {
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            boolean deleted = child.delete();
                            Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 122) + deleted);
                        }
                    } catch (Exception e) {
                        String message = HexDecryptUtils.decrypt(new byte[]{}, 166) + e.toString();
                        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 148), message);
                    }
                }
            }
            file.delete();
        }
    }

    public static void clearFilesDir(Context context) {
        deleteRecursively(context.getFilesDir());
    }

    public static void clearPath(String path) {
        deleteRecursively(new File(path));
    }

    public static void clearDataPackageDir(Context context) {
        deleteRecursively(new File(HexDecryptUtils.decrypt(new byte[]{}, 80) + context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 219)));
    }
}
