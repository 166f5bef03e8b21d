/*
 * Encrypts and decrypts short strings with a key pair kept in the platform key store under an
 * alias, and creates that pair on first use. encrypt and decrypt each open the key store and call
 * ensureKeyPair. encrypt then uses the public key from the stored certificate, and decrypt uses
 * the private key entry; ciphertext is carried as Base64 text with flag 0. ensureKeyPair picks a
 * generation path by API level: nothing below 18, a KeyPairGeneratorSpec from 18 to 22, and a
 * parameter spec built by reflection from 23. Both public methods are static synchronized, so
 * calls to them run one at a time on the class lock.
 */
package com.xiaomi.onetrack.config;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.core.data.info.log.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class AsymmetricCipher {
    /**
     * SymmetricCipher.signString reads this and appends it to its input before hashing.
     * emptyString builds it by decoding a zero-length byte array in a named charset.
     */
    public static final String saltSuffix = emptyString();

    private static final String base64Constant = Base64DecryptUtils.decrypt(new byte[0], 27);

    private static final String secondBase64Constant = Base64DecryptUtils.decrypt(new byte[0], 185);

    private static final String thirdBase64Constant = Base64DecryptUtils.decrypt(new byte[0], 32);

    private static final String hexConstant = HexDecryptUtils.decrypt(new byte[0], 3);

    /**
     * Returns the Base64 text of the input's bytes encrypted with the stored certificate's public
     * key. It returns null when no certificate is found under the alias, for example when
     * ensureKeyPair created nothing.
     */
    public static synchronized String encrypt(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[0], 143));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[0], 26));
        // A null load parameter opens the key store without a stream or password. A KeyStore
        // cannot be queried until load has been called.
        keyStore.load(null);
        // This must run before the alias lookup so that the first call can create the pair.
        // ensureKeyPair swallows its own failures, so here they show up only as a null certificate
        // or a later exception.
        ensureKeyPair(context, keyStore);
        Certificate certificate = keyStore.getCertificate(HexDecryptUtils.decrypt(new byte[0], 227));
        if (certificate != null) {
            // Mode 1 is Cipher.ENCRYPT_MODE. Encryption needs only the public key, which is taken
            // from the certificate rather than from a key entry.
            cipher.init(1, certificate.getPublicKey());
            byte[] encryptedBytes = text.getBytes(Base64DecryptUtils.decrypt(new byte[0], 28));
            encryptedBytes = cipher.doFinal(encryptedBytes);
            // Flag 0 is Base64.DEFAULT, the same flag decrypt uses for decoding, so encrypt's
            // output can be passed straight back.
            String result = Base64.encodeToString(encryptedBytes, 0);
            return result;
        }
        return null;
    }

    /**
     * Reverses encrypt in three steps: it Base64-decodes the text, decrypts with the private key
     * in mode 2 (Cipher.DECRYPT_MODE), and turns the result into a string with a named charset.
     * Unlike encrypt it has no null branch, so every failure propagates through the throws clause.
     */
    public static synchronized String decrypt(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[0], 113));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[0], 214));
        keyStore.load(null);
        ensureKeyPair(context, keyStore);
        // No password is passed to getKey, and the cast requires the entry under the alias to be a
        // PrivateKey.
        cipher.init(2, (PrivateKey) keyStore.getKey(Base64DecryptUtils.decrypt(new byte[0], 73), null));
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(text, 0));
        return new String(decryptedBytes, Base64DecryptUtils.decrypt(new byte[0], 56));
    }

    /**
     * Decoding zero bytes gives a zero-length string in any supported charset. The catch only
     * logs, so with an unsupported charset name the initial value is returned.
     */
    private static String emptyString() {
        String name = "";
        try {
            name = new String(new byte[0], Base64DecryptUtils.decrypt(new byte[0], 93));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 127), e.getMessage());
        }
        return name;
    }

    /**
     * Generates a key pair only when the alias is missing, so repeated calls reuse one pair. Below
     * API 18 it returns without creating anything; 18 to 22 use createKeyPairSpec and 23 and above
     * use createReflectKeyPair. Any Throwable, including a LinkageError from reflection, is logged
     * and swallowed, so callers must cope with a key that is still missing.
     */
    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        try {
            if (!keyStore.containsAlias(HexDecryptUtils.decrypt(new byte[0], 133))) {
                int apiVerson = Build.VERSION.SDK_INT;
                if (apiVerson < 18) {
                    return;
                }
                if (apiVerson < 23) {
                    createKeyPairSpec(context);
                } else {
                    createReflectKeyPair();
                }
            }
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[0], 66), HexDecryptUtils.decrypt(new byte[0], 166), e);
        }

    }

    @TargetApi(18)
    private static void createKeyPairSpec(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar notBefore = new GregorianCalendar();
        Calendar notAfter = new GregorianCalendar();
        // The certificate is valid from the moment of generation for one year. The serial number
        // is fixed at 1337, so every pair generated here carries the same serial.
        notAfter.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(HexDecryptUtils.decrypt(new byte[0], 178)).setSubject(new X500Principal(Base64DecryptUtils.decrypt(new byte[0], 81))).setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(notBefore.getTime()).setEndDate(notAfter.getTime()).build();
        KeyPairGenerator gen = KeyPairGenerator.getInstance(HexDecryptUtils.decrypt(new byte[0], 240), Base64DecryptUtils.decrypt(new byte[0], 101));
        gen.initialize(spec);
        // The returned pair is discarded; encrypt and decrypt reach the keys only through the key
        // store alias.
        gen.generateKeyPair();
    }

    // Builds the parameter spec and generates the key pair through reflection
    private static void createReflectKeyPair() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException,
            InvocationTargetException, InstantiationException, NoSuchMethodException,
            InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        Object paramObjAlgorithmParameterSpec;
        Class<?> builderClass = Class.forName(HexDecryptUtils.decrypt(new byte[0], 46));
        if (builderClass != null) {
            Constructor constructor = builderClass.getConstructor(String.class, Integer.TYPE);
            Class<?> constantsClass = Class.forName(Base64DecryptUtils.decrypt(new byte[0], 75));
            int firstFlag = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[0], 187)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[0], 145)).getInt(null);
            // The builder receives an alias string and the two int constants combined with bitwise
            // OR, so both bits travel in one int argument.
            Object paramBuilder = constructor.newInstance(new Object[]{HexDecryptUtils.decrypt(new byte[0], 29), Integer.valueOf(firstFlag | secondFlag)});
            Object[] args = new Object[1];
            String[] firstValues = new String[2];
            firstValues[0] = (String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[0], 250)).get(null);
            firstValues[1] = (String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[0], 118)).get(null);
            args[0] = firstValues;
            // Two setters are looked up by name and invoked with a String[]: this one gets the two
            // constants read above, and the next gets a single constant. Each must declare exactly
            // one String[] parameter, or getMethod throws NoSuchMethodException.
            builderClass.getMethod(Base64DecryptUtils.decrypt(new byte[0], 193), new Class[]{String[].class}).invoke(paramBuilder, args);
            Object[] args2 = new Object[1];
            String[] secondValues = new String[1];
            secondValues[0] = (String) constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[0], 165)).get(null);
            args2[0] = secondValues;
            builderClass.getMethod(HexDecryptUtils.decrypt(new byte[0], 4), new Class[]{String[].class}).invoke(paramBuilder, args2);
            // The result of the no-argument method is the parameter spec. It stays typed as Object
            // until it is passed to the initializing method.
            paramObjAlgorithmParameterSpec = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[0], 198), new Class[0]).invoke(paramBuilder, new Object[0]);
            Class<?> KeyGenerator = Class.forName(HexDecryptUtils.decrypt(new byte[0], 249));
            if (KeyGenerator != null) {
                // A static factory taking two Strings is invoked with a null receiver, and its
                // result is cast to KeyPairGenerator. Next a reflected method taking an
                // AlgorithmParameterSpec applies the spec, and then generateKeyPair runs; as in
                // createKeyPairSpec, the pair it returns is not kept.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) KeyGenerator.getMethod(HexDecryptUtils.decrypt(new byte[0], 122), new Class[]{String.class, String.class}).invoke(null, new Object[]{HexDecryptUtils.decrypt(new byte[0], 156), Base64DecryptUtils.decrypt(new byte[0], 150)});
                KeyGenerator.getMethod(HexDecryptUtils.decrypt(new byte[0], 58), new Class[]{AlgorithmParameterSpec.class}).invoke(keyPairGenerator, new Object[]{paramObjAlgorithmParameterSpec});
                keyPairGenerator.generateKeyPair();
            }
        }
    }
}
