/*
 * Hashes strings and byte arrays with several MessageDigest algorithms and renders the digests as
 * hex text. The string entry points convert text to bytes in a named charset through
 * getBytesWithCharset, hash them with primaryDigest, secondaryDigest or defaultDigest, and the hex
 * variants pass the bytes to toHexString with lowercase requested. bytesToHexDigest takes a
 * separate path: it formats the digest as a non-negative BigInteger and returns "" on null input
 * or on failure instead of throwing. Every digest call gets a new MessageDigest instance, so no
 * digest state is shared between calls.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static final char[] lowerHexDigits;
    private static final char[] upperHexDigits;
    private static final String base64Constant;

    /**
     * An unknown algorithm becomes an unchecked RuntimeException that carries only the message.
     * Callers need no throws clause, but the original exception is not attached as the cause.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] stringPrimaryDigest(String input) {
        byte[] inputBytes = getBytesWithCharset(input, Base64DecryptUtils.decrypt(new byte[0], 110));
        return primaryDigestBytes(inputBytes);
    }

    public static String stringPrimaryDigestHex(String input) {
        byte[] digestBytes = stringPrimaryDigest(input);
        return toHexString(digestBytes, true);
    }

    public static String stringDefaultDigestHex(String input) {
        byte[] digestBytes = stringDefaultDigest(input);
        return toHexString(digestBytes, true);
    }

    public static String stringSecondaryDigestHex(String input) {
        byte[] digestBytes = stringSecondaryDigest(input);
        return toHexString(digestBytes, true);
    }

    public static byte[] stringSecondaryDigest(String input) {
        byte[] inputBytes = getBytesWithCharset(input, Base64DecryptUtils.decrypt(new byte[0], 202));
        return secondaryDigestBytes(inputBytes);
    }

    public static byte[] stringDefaultDigest(String input) {
        byte[] inputBytes = getBytesWithCharset(input, Base64DecryptUtils.decrypt(new byte[0], 62));
        return defaultDigest().digest(inputBytes);
    }

    /**
     * Null or empty input returns "" without hashing. Otherwise the bytes come from the platform
     * default charset, unlike the string digest methods, which each name a charset.
     */
    public static String hashString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        } else {
            byte[] inputBytes = input.getBytes();
            return bytesToHexDigest(inputBytes);
        }
    }

    public static String digestHexFromBytes(byte[] input) {
        byte[] digestBytes = primaryDigestBytes(input);
        return toHexString(digestBytes, true);
    }

    private static MessageDigest defaultDigest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[0], 114));
    }

    public static String digestHexSecondary(byte[] input) {
        byte[] digestBytes = secondaryDigestBytes(input);
        return toHexString(digestBytes, true);
    }

    public static String bytesToHexDigest(byte[] input) {
        String hexDigest = "";
        if (input != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[0], 82));
                digest.update(input);
                // Signum 1 keeps the BigInteger non-negative even when the first digest byte has
                // its high bit set. Leading zero bytes vanish from the number, so any padding
                // depends on the format string.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                hexDigest = String.format(HexDecryptUtils.decrypt(new byte[0], 228), bigInt);
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[0], 80), HexDecryptUtils.decrypt(new byte[0], 117) + e);
            }
        }
        // hexDigest starts as "" and is lowercased along with any formatted result, so null input
        // or a failed hash gives "" rather than null.
        return hexDigest.toLowerCase();
    }

    private static MessageDigest primaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[0], 46));
    }

    private static MessageDigest secondaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[0], 183));
    }

    public static byte[] secondaryDigestBytes(byte[] input) {
        return secondaryDigest().digest(input);
    }

    public static byte[] primaryDigestBytes(byte[] input) {
        return primaryDigest().digest(input);
    }

    public static String toHexString(byte[] input, boolean lowercase) {
        // The output has two characters per input byte; the flag only chooses which digit table is
        // used.
        return new String(encodeHex(input, lowercase ? lowerHexDigits : upperHexDigits));
    }

    private static char[] encodeHex(byte[] data, char[] hexChars) {
        int dataLength = data.length;
        char[] encodedChars = new char[dataLength << 1];
        int i = 0;
        for (int j = 0; i < dataLength; i++) {
            // Each byte yields its high nibble and then its low nibble. For 0xAB, (0xAB & 240) >>>
            // 4 is 10 and 0xAB & 15 is 11, giving "ab" from the lowercase table. The masks also
            // keep negative bytes from producing a negative index.
            encodedChars[j++] = hexChars[(data[i] & 240) >>> 4];
            encodedChars[j++] = hexChars[data[i] & 15];
        }
        return encodedChars;
    }

    /**
     * Returns null both for null input and for an unsupported charset name, so callers get null
     * bytes instead of an exception.
     */
    private static byte[] getBytesWithCharset(String input, String charset) {
        if (input == null) return null;
        try {
            return input.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    static {
        lowerHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        base64Constant = Base64DecryptUtils.decrypt(new byte[0], 147);
    }
}
