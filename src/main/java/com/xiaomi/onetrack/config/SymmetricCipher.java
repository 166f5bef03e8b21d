/*
 * Encrypts and decrypts with symmetric keys given as raw bytes or strings, and provides a string
 * signing helper. Key strings become key bytes through the platform default charset without any
 * decoding, and the encrypt and decrypt paths convert them the same way. encryptToBase64 and
 * decryptBase64ToString both use Base64 flag 10, so their text round-trips. encryptBytes,
 * decryptBytes and decryptWithKeyString log cipher failures and return null instead of throwing.
 * signString reorders the characters of its input plus AsymmetricCipher.saltSuffix and hashes the
 * result with DigestUtils.hashString.
 */
package com.xiaomi.onetrack.config;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import ads.core.data.info.log.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCipher {
    private static final String hexConstant;
    private static final String secondHexConstant;
    private static final String base64Constant;
    private static KeyGenerator keyGenerator;

    static {
        // One KeyGenerator is shared by the whole class and set to a 128-bit key size. A failure
        // here is only logged, and generateKey relies on this block having succeeded.
        try {
            keyGenerator = KeyGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[0], 165));

            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.makeTag(Base64DecryptUtils.decrypt(new byte[0], 193)), Base64DecryptUtils.decrypt(new byte[0], 121), e);
        }
        hexConstant = HexDecryptUtils.decrypt(new byte[0], 173);
        secondHexConstant = HexDecryptUtils.decrypt(new byte[0], 86);
        base64Constant = Base64DecryptUtils.decrypt(new byte[0], 102);
    }

    public static byte[] generateKey() {
        // Each call produces a new key and returns its encoded bytes, 16 bytes for the 128-bit
        // size set in the static block.
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decryptBytes(byte[] encryptedBytes, byte[] keyBytes) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, Base64DecryptUtils.decrypt(new byte[0], 56));

            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[0], 186));

            // Mode 2 is Cipher.DECRYPT_MODE. keyBytes are used exactly as given, so their length
            // must suit the algorithm.
            cipher.init(2, secretKeySpec);

            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[0], 100), HexDecryptUtils.decrypt(new byte[0], 96), e);

            // The second log entry records only the input and key lengths, not their contents.
            Logger2.error(HexDecryptUtils.decrypt(new byte[0], 241), HexDecryptUtils.decrypt(new byte[0], 191) + encryptedBytes.length + Base64DecryptUtils.decrypt(new byte[0], 28) + keyBytes.length);
        }
        return null;
    }

    private static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() < 1) {
            return null;
        }
        // Each byte is built from two hex digits, high then low: "1f" gives 1 * 16 + 15 = 31. An
        // odd-length string loses its last digit. A non-hex character makes Integer.parseInt throw
        // a NumberFormatException, which this method does not catch.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static String decryptBase64ToString(String base64EncodedInput, String keyString) {
        // Flag 10 is Base64.URL_SAFE | NO_WRAP, the same flags encryptToBase64 uses.
        byte[] decodedBytes = decryptWithKeyString(Base64.decode(base64EncodedInput, 10), keyString);
        return new String(decodedBytes);
    }

    private static byte[] encryptStringToBytes(String input, String keyString) {
        byte[] inputBytes = input.getBytes();
        // The key is the string's bytes in the platform default charset, the same conversion
        // stringToBytes performs on the decrypt path.
        byte[] keyBytes = keyString.getBytes();
        return encryptBytes(inputBytes, keyBytes);
    }

    public static byte[] encryptBytes(byte[] inputBytes, byte[] keyBytes) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[0], 136));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[0], 202));
            // Mode 1 is Cipher.ENCRYPT_MODE. Any failure, such as a key of unsupported length, is
            // logged and null is returned.
            cipher.init(1, secretKeySpec);
            return cipher.doFinal(inputBytes);
        } catch (Exception e) {
            Logger2.error(Logger2.makeTag(Base64DecryptUtils.decrypt(new byte[0], 241)), HexDecryptUtils.decrypt(new byte[0], 157), e);
            return null;
        }
    }

    private static byte[] decryptWithKeyString(byte[] encryptedBytes, String keyString) {
        try {
            // Unlike decryptBytes, this takes the key as a string and converts it with
            // stringToBytes. A null key string gives null bytes, SecretKeySpec rejects them with
            // an exception, and the catch turns that into a null result.
            byte[] keyBytes = stringToBytes(keyString);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, Base64DecryptUtils.decrypt(new byte[0], 253));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[0], 116));
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            Logger2.error(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[0], 50)), Base64DecryptUtils.decrypt(new byte[0], 72), e);
            return null;
        }
    }

    private static byte[] stringToBytes(String input) {
        byte[] result = null;
        if (input != null) {
            result = input.getBytes();
        }
        return result;
    }

    public static String decryptHexToString(String hexInput, String keyString) {
        // hexToBytes returns null for null or empty hex input. Its NumberFormatException reaches
        // the caller, because only decryptWithKeyString catches exceptions.
        byte[] decodedInputBytes = hexToBytes(hexInput);
        byte[] decryptedBytes = decryptWithKeyString(decodedInputBytes, keyString);
        return new String(decryptedBytes);
    }

    public static String encryptToBase64(String input, String keyString) {
        byte[] encodedBytes = encryptStringToBytes(input, keyString);
        return Base64.encodeToString(encodedBytes, 10);
    }

    public static String encryptToHex(String input, String keyString) {
        byte[] encodedBytes = encryptStringToBytes(input, keyString);
        return IoUtils.bytesToHex(encodedBytes);
    }

    public static String signString(String input) {
        // result starts as "" and the catch only logs, so any exception during reordering or
        // hashing returns "".
        String result = "";
        try {
            // Reorder the salted characters before hashing them
            char[] chars = (input + AsymmetricCipher.saltSuffix).toCharArray();
            // For each i, the inner loop scans j from 0 to length - 2 and swaps whenever chars[i]
            // is smaller than chars[j], which moves smaller characters forward. For "ba", i = 1
            // compares 'a' with 'b' at j = 0 and swaps them, giving "ab".
            for (int i = 0; i < chars.length; i++) {
                for (int j = 0; j < chars.length - 1; j++) {
                    if (chars[i] < chars[j]) {
                        char temp = chars[i];
                        chars[i] = chars[j];
                        chars[j] = temp;
                    }
                }
            }
            String sorted = new String(chars);
            // hashString returns "" for an empty string and otherwise hashes the string's
            // default-charset bytes.
            result = DigestUtils.hashString(sorted);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[0], 19), "" + Base64DecryptUtils.decrypt(new byte[0], 211));
        }
        return result;
    }
}
