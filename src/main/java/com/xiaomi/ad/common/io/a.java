package com.xiaomi.ad.common.io;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class a {
    public static final String a = HexDecryptUtils.decrypt(new byte[]{}, 9);

    public static boolean a(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    public static boolean a(String content, File dest) {
        if (content == null) {
            return false;
        }

        return a((content + Base64DecryptUtils.decrypt(new byte[]{}, 35)).getBytes(), dest);
    }

    public static String a(File src) {
        if (src == null) {
            return null;
        }

        FileInputStream fis = null;
        String content = null;
        try {
            fis = new FileInputStream(src);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            content = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            b.a((Closeable) fis);
        }
        return content;
    }

    public static boolean a(byte[] src, File dest) {
        if (src == null) {
            return false;
        }

        boolean ret = true;
        FileOutputStream fosx = null;
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            fosx = fos;
            fos.write(src);
            fos.flush();
        } catch (Exception e) {
            ret = false;
            MLog.e(a, HexDecryptUtils.decrypt(new byte[]{}, 198), e);
            if (dest.exists()) {
                dest.delete();
            }
        } finally {
            b.a(fosx);
        }
        return ret;
    }
}
