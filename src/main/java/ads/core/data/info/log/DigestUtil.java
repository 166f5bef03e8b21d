package ads.core.data.info.log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;

public final class DigestUtil {
    public static final String[] hexTable = new String[]{
            Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 14),
            Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 133),
            Base64DecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 100),
            Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 184)};

    public static String digestHex(String str) {
        String hex = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{0xFFFFFFD0, 0xFFFFFF94, 0xFFFFFFA1}, 157));
            digest.update(str.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte element : messageDigest) {
                hexString.append(Integer.toHexString(0xFF & element | 0xFFFFFF00).substring(6));
            }
            hex = hexString.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return hex;
    }

    public static String digestString(String str) {
        String resultString = null;
        try {
            resultString = new String(str);
            MessageDigest md = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 130));
            resultString = toHex(md.digest(resultString.getBytes()));
        } catch (Exception ignored) {
        }
        return resultString;
    }

    public static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        for (int i1 = 0; i1 < buffer.length; i1++) {
            sb.append(byteToHex(buffer[i1]));
        }
        return sb.toString();
    }

    public static String byteToHex(byte ib) {
        int i = ib;
        if (i < 0) i += 256;
        int j = i / 16;
        int k = i % 16;
        return DigestUtil.hexTable[j] + DigestUtil.hexTable[k];
    }
}
