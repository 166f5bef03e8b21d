package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class b {
    public static byte[] a(InputStream input) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length = 0;
        try {
            while ((length = input.read(buffer, 0, 8192)) > 0) {
                os.write(buffer, 0, length);
            }
            return os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            a((Closeable) input);
            a(os);
        }
    }

    public static String a(byte[] bs) {
        if (bs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bs) {
            int hex = b & 0xFF;
            String s = Integer.toHexString(hex);
            while (s.length() < 2) {
                s = Base64DecryptUtils.decrypt(new byte[]{}, 188) + s;
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {

            }
        }
    }
}
