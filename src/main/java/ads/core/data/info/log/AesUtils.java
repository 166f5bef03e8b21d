/*
 * Encrypts and decrypts text with a javax.crypto cipher whose names come from decoded strings,
 * moving ciphertext around as unwrapped Base64. encryptToBase64 and decryptFromBase64 wrap
 * encryptBytes and decryptBytes. Both byte methods build a 16-byte key with padKey and reuse those
 * same bytes as the initialization vector. Failures are swallowed: the byte methods return null
 * and the string methods return an empty string.
 */
package ads.core.data.info.log;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
	/**
	 * Charset for turning text keys and plaintext into bytes; padKey depends on it, so changing it
	 * changes every derived key.
	 */
	public static Charset CHARSET = Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 234));

	static {
		// decoded values are not used
		Base64DecryptUtils.decrypt(new byte[]{}, 177);
		Base64DecryptUtils.decrypt(new byte[]{}, 166);
	}

	public static String encryptToBase64(String content, String aesKey) {
		String base64Str = "";
		byte[] encrypt = encryptBytes(content, aesKey);
		if (encrypt != null) {
			// Only reached when encryption succeeded; otherwise the empty string is returned.
			base64Str = new String(Base64.encode(encrypt, Base64.NO_WRAP));
		}
		return base64Str;
	}

	public static byte[] decryptBytes(byte[] content, String aesKey) {
		byte[] decryptBytes = null;
		try {
			byte[] raw = padKey(aesKey);
			SecretKeySpec skeySpec = new SecretKeySpec(raw, HexDecryptUtils.decrypt(new byte[]{}, 43));
			Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 16));
			// The IV is the padded key itself, so encryption and decryption must derive it the
			// same way for a round trip to work.
			IvParameterSpec iv = new IvParameterSpec(raw);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			decryptBytes = cipher.doFinal(content);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return decryptBytes;
	}

	public static byte[] encryptBytes(String content, String aesKey) {
		byte[] encryptBytes = null;
		try {
			byte[] raw = padKey(aesKey);
			SecretKeySpec skeySpec = new SecretKeySpec(raw, HexDecryptUtils.decrypt(new byte[]{}, 150));
			Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 185));
			IvParameterSpec iv = new IvParameterSpec(raw);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			encryptBytes = cipher.doFinal(content.getBytes(CHARSET));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return encryptBytes;
	}

	/**
	 * The result is always exactly 16 bytes: key bytes past 16 are dropped and missing ones are
	 * filled with 0x30. Example: "abc" becomes a, b, c followed by thirteen 0x30 bytes. A null key
	 * throws here, and the catch blocks of both callers absorb it.
	 */
	public static byte[] padKey(String key) {
		byte[] keyBytes = key.getBytes(CHARSET);
		byte[] paddedKey = new byte[16];
		for (int index = 0; index < 16; index++) {
			if (keyBytes.length > index) {
				paddedKey[index] = keyBytes[index];
			} else {
				paddedKey[index] = 0x30;
			}
		}
		return paddedKey;
	}

	public static String decryptFromBase64(String str, String key) {
		String decryptedString = "";
		if (TextUtils.isEmpty(str)) {
			return decryptedString;
		}
		try {
			// Malformed Base64 throws IllegalArgumentException, which the catch below turns into
			// an empty result.
			byte[] sourceBytes = Base64.decode(str.getBytes(), Base64.NO_WRAP);
			if (sourceBytes != null) {
				byte[] decrypt = decryptBytes(sourceBytes, key);
				if (decrypt != null) {
					// Decoded with the platform default charset, not CHARSET.
					decryptedString = new String(decrypt);
				}
			}
		} catch (Exception e) {
			return decryptedString;
		}

		return decryptedString;
	}
}
