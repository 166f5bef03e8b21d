package ads.core.data.info.log;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.core.SingletonBase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.io.b;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AssetReader extends SingletonBase {
    public static String readAssetText(String assetPath, Context context) {
        if (!assetExists(assetPath, context)) {
            return "";
        }
        try {
            byte[] bytes = b.a(context.getAssets().open(assetPath));
            if (bytes == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= 19) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
            return new String(bytes, Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 94)));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Splits the path into directory and file name and looks for the name in the directory's asset listing.
    public static boolean assetExists(String path, Context context) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        AssetManager assets = context.getAssets();
        try {
            String dir;
            if (path.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 76)) > 0) {
                dir = path.substring(0, path.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 103)));
                path = path.substring(path.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 138)) + 1, path.length());
            } else {
                dir = "";
            }
            String[] list = assets.list(dir);
            if (list != null) {
                for (String name : list) {
                    if (name.equals(path)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
