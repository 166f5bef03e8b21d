package com.xiaomi.onetrack.config;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    private static final String CIPHER_NAME = null;
    public static final String PUBLIC_KEY_TEXT = null;
    private static final String KEY_FACTORY_NAME = null;
    private static final String PROVIDER = null;
    private static final String PADDING_MODE = null;

    public static byte[] encryptWithDefaultKey(byte[] bytes) throws Exception {
        try {
            RSAPublicKey parsePublicKeyString = parsePublicKeyString(HexDecryptUtils.decrypt(new byte[]{}, 96));
            Cipher instance = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 229));
            instance.init(1, parsePublicKeyString);
            return instance.doFinal(bytes);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 28)), Base64DecryptUtils.decrypt(new byte[]{}, 7), e);
            return null;
        }
    }

    private static RSAPublicKey parsePublicKeyBytes(byte[] bArr) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 153)).generatePublic(new X509EncodedKeySpec(bArr));
    }

    public static byte[] encryptWithKey(byte[] bArr, byte[] bArr2) {
        try {
            RSAPublicKey parsePublicKeyBytes = parsePublicKeyBytes(bArr);
            Cipher instance = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 188));
            instance.init(1, parsePublicKeyBytes);
            return instance.doFinal(bArr2);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 253), e);
            return null;
        }
    }

    // Below API 28 the key factory is requested from a named provider.
    private static RSAPublicKey parsePublicKeyString(String str) throws Exception {
        return (RSAPublicKey) (Build.VERSION.SDK_INT >= 28 ? KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 96)) : KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 141))).generatePublic(new X509EncodedKeySpec(Codec.decode(str)));
    }
}
