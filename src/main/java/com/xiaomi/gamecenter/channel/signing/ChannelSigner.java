/*
 * Stores and reads a channel string hidden in the comment of a ZIP-format file such as an APK,
 * using the trailer layout encrypted channel bytes, then a 2-byte little-endian length, then a
 * 6-byte marker that must equal MagicBytes.magic. writeChannel encrypts the string with encrypt,
 * finds the end-of-central-directory record through BufferSlicer.slice, appends the trailer and
 * rewrites the ZIP comment length so the archive stays valid. readChannel walks the trailer
 * backwards from the file end and passes the bytes to decrypt. computeDigest hashes the file as it
 * looked before the trailer was added. clearChannel and removeComment truncate the trailer and
 * zero the comment length.
 */
package com.xiaomi.gamecenter.channel.signing;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.signing.zip.ZipEocdParser;
import com.xiaomi.gamecenter.channel.signing.zip.BufferSlicer;
import com.xiaomi.gamecenter.channel.signing.zip.ZipException;
import com.xiaomi.gamecenter.channel.signing.codec.DigestHex;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The four Pair fields are used only by toString in this class.
 */
public class ChannelSigner {
    public Pair first;
    public Pair second;
    public Pair third;
    public Pair fourth;

    /**
     * Works backwards from the end: the last 6 bytes must match the marker, and the 2 bytes before
     * them give the encrypted length n. For a 1000-byte file with n = 16, the marker is at 994,
     * the length at 992 and the ciphertext at 976 to 991.
     */
    public static String readChannel(File file) throws Exception {
        RandomAccessFile randomAccessFile = null;
        String channel;
        try {
            randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 21));
            long length = randomAccessFile.length();
            byte[] magicBytes = MagicBytes.magic;
            byte[] magicBuffer = new byte[6];
            // A file shorter than 6 bytes gives a negative offset, so seek throws an IOException
            // before any marker check.
            long magicOffset = length - 6;
            randomAccessFile.seek(magicOffset);
            randomAccessFile.readFully(magicBuffer);
            if (!isMagic(magicBuffer)) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 0));
            }
            // 文件末尾布局：加密后的渠道信息 + 渠道信息长度(2字节) + 魔数(6字节)
            long lengthOffset = magicOffset - 2;
            randomAccessFile.seek(lengthOffset);
            // The value is a signed short, so a stored length of 32768 or more reads as negative
            // and is rejected by the check below.
            int channelLength = readShortLE(randomAccessFile);
            if (channelLength <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 115));
            }
            randomAccessFile.seek(lengthOffset - channelLength);
            byte[] encrypted = new byte[channelLength];
            randomAccessFile.readFully(encrypted);
            channel = new String(decrypt(encrypted), Base64DecryptUtils.decrypt(new byte[]{}, 29));
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return channel;
    }

    /**
     * Returns the hex digest, or null when the marker is missing or the stored length is not
     * positive. The hashed bytes are the file minus the channel bytes, length field, marker and
     * the 2-byte ZIP comment length, followed by two zero bytes in place of that comment length.
     * For a file whose comment holds only the trailer, this equals the digest of the file before
     * writeChannel ran.
     */
    public static String computeDigest(String filePath, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile randomAccessFile = null;
        String encoding = null;
        randomAccessFile = new RandomAccessFile(filePath, HexDecryptUtils.decrypt(new byte[]{}, 105));
        long length = randomAccessFile.length();
        byte[] magicBytes = MagicBytes.magic;
        byte[] magicBuffer = new byte[6];
        long magicOffset = length - (long) 6;
        randomAccessFile.seek(magicOffset);
        randomAccessFile.readFully(magicBuffer);
        if (isMagic(magicBuffer)) {
            randomAccessFile.seek(magicOffset - (long) 2);
            int channelLength = readShortLE(randomAccessFile);
            if (channelLength > 0) {
                long bytesRead = 0;
                randomAccessFile.seek(0);
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                byte[] data = new byte[8192];
                // 摘要不包含渠道信息、魔数及注释长度字段
                long totalSize = randomAccessFile.length() - (long)(channelLength + 6 + 4);

                while (bytesRead < totalSize) {
                    long remaining = totalSize - bytesRead;
                    // Reads in chunks of at most 8192 bytes; an early end of file stops the loop
                    // and hashes whatever was read.
                    int bytesToRead = remaining > (long) 8192 ? 8192 : (int) remaining;
                    int bytesReadCurrent = randomAccessFile.read(data, 0, bytesToRead);
                    if (bytesReadCurrent == -1) {
                        break;
                    }
                    bytesRead += bytesReadCurrent;
                    messageDigest.update(data, 0, bytesReadCurrent);
                }
                // 注释长度字段按 0 计入摘要
                data = new byte[2];
                data[0] = 0;
                data[1] = 0;
                messageDigest.update(data[0]);
                messageDigest.update(data[1]);
                randomAccessFile.close();
                encoding = DigestHex.encode(messageDigest.digest());
                return encoding;
            }
        }
        randomAccessFile.close();
        return null;
    }

    /**
     * Decodes 2 bytes as a little-endian signed short; for example bytes 0x18, 0x00 give 24.
     */
    private static short readShortLE(DataInput dataInput) throws IOException {
        byte[] bytes = new byte[2];
        dataInput.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Writes only the low 16 bits of i in little-endian order, so values above 65535 wrap.
     */
    private static void writeShortLE(int i, DataOutput dataOutput) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) i);
        dataOutput.write(buffer.array());
    }

    /**
     * Rejects a null, missing or non-file path and a null or empty channel, then appends the
     * trailer. The existing comment length decides the branch, and a file that already ends with
     * the marker is left unchanged without an error.
     */
    public static void writeChannel(File apkFile, String channelInfo) throws Exception {
        Pair pair;
        RandomAccessFile randomAccessFile;
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile() || channelInfo == null || channelInfo.isEmpty()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 136) + apkFile + Base64DecryptUtils.decrypt(new byte[]{},
                    150) + channelInfo);
        }
        // 将渠道信息加密
        byte[] bytes = encrypt(channelInfo);

        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            pair = null;
        } else {
            try (RandomAccessFile checkFile = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 194))) {
                pair = BufferSlicer.slice(checkFile);
                // The second element of the pair is used as the offset of the
                // end-of-central-directory record; when checkTrailer reports true for it, writing
                // is refused with a ZipException.
                if (ZipEocdParser.checkTrailer(checkFile, ((Long) pair.getSecond()).longValue())) {
                    throw new ZipException(HexDecryptUtils.decrypt(new byte[]{}, 179));
                }
            }
        }
        // A 22-byte record means the archive has no comment, so its comment length field is the
        // last 2 bytes of the file.
        if (((ByteBuffer) pair.getFirst()).remaining() == 22) {
            // 在ZipFile结束区后面直接添加渠道信息
            randomAccessFile = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 68));
            // The new comment length is ciphertext + 2 + 6; for 16 bytes of ciphertext the field
            // becomes 24 and the file grows by 24 bytes.
            randomAccessFile.seek(apkFile.length() - 2);
            int newCommentLength = bytes.length + 2;
            byte[] magic = MagicBytes.magic;
            writeShortLE(newCommentLength + 6, randomAccessFile);
            randomAccessFile.write(bytes);
            writeShortLE(bytes.length, randomAccessFile);
            randomAccessFile.write(magic);
            randomAccessFile.close();
        } else if (!hasMagic(apkFile)) {
            // 如果ZipFile结束区后面已有注释，就在注释末尾追加渠道信息
            int commentLength = ZipEocdParser.readInt((ByteBuffer) pair.getFirst(), 20);
            int newCommentLength = bytes.length + commentLength + 2;
            byte[] magic = MagicBytes.magic;
            randomAccessFile = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 89));
            // Record offset + 20 is the comment length field, which is rewritten to existing
            // length + ciphertext + 8; the trailer is then written right after the existing
            // comment.
            randomAccessFile.seek(((Long) pair.getSecond()).longValue() + 22 - 2);
            writeShortLE(newCommentLength + 6, randomAccessFile);
            randomAccessFile.seek(((Long) pair.getSecond()).longValue() + 22 + ((long) commentLength));
            randomAccessFile.write(bytes);
            writeShortLE(bytes.length, randomAccessFile);
            randomAccessFile.write(magic);
            randomAccessFile.close();
        }
    }

    /**
     * The key comes from a hex string and must decode to exactly 16 bytes. Mode 1 is
     * Cipher.ENCRYPT_MODE. Every failure, including the ones raised inside this try, is caught
     * below and rethrown wrapped with the original as its cause.
     */
    public static byte[] encrypt(String channelInfo) throws Exception {
        try {
            byte[] keyBytes = hexToBytes(Base64DecryptUtils.decrypt(new byte[]{},
                    27));
            if (keyBytes == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{},
                        204));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 148));
            } else if (keyBytes.length == 16) {
                // 对渠道信息进行加密
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, Base64DecryptUtils.decrypt(new byte[]{}, 130));
                Cipher instance = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 83));
                instance.init(1, secretKeySpec);
                return instance.doFinal(channelInfo.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 42)));
            } else {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{},
                        61));
            }
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 112));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 160), e);
        }
    }

  /**
   * Mirrors encrypt with mode 2, Cipher.DECRYPT_MODE. Its key, algorithm and transformation
   * strings are produced by separate calls here, so readChannel succeeds only if they match what
   * encrypt used.
   */
  public static byte[] decrypt(byte[] encryptedData) throws Exception {
    try {
      byte[] keyBytes = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 234));
      if (keyBytes == null) {
        System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 143));
        throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 209));
      } else if (keyBytes.length == 16) {
        // 解密渠道信息
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 149));
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 28));
        cipher.init(2, keySpec);
        return cipher.doFinal(encryptedData);
      } else {
        throw new Exception(HexDecryptUtils.decrypt(new byte[]{},
                165));
      }
    } catch (Exception e) {
      System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 249));
      throw new Exception(HexDecryptUtils.decrypt(new byte[]{},
              250), e);
    }
  }

  /**
   * Same steps as clearChannel but without first checking that the channel decrypts. The stored
   * length is used as the channel size, and the comment is assumed to hold only the trailer.
   */
  public static boolean removeComment(File file)
      throws Exception {
    if (file == null || !file.exists() || !file.isFile()) {
      throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 220) + file);
    }
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 239));
      long fileLength = raf.length();
      byte[] magic = MagicBytes.magic;
      byte[] bufferMagic = new byte[6];
      long magicOffset = fileLength - 6;
      raf.seek(magicOffset);
      raf.readFully(bufferMagic);
      if (!isMagic(bufferMagic)) {
        throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 3));
      }
      long lengthOffset = magicOffset - 2;
      raf.seek(lengthOffset);
      int commentLength = readShortLE(raf);
      if (commentLength <= 0) {
        throw new Exception(Base64DecryptUtils.decrypt(new byte[]{},
            145));
      }
      // 将注释长度字段清零并截掉渠道信息
      raf.seek(lengthOffset - commentLength - 2);
      writeShortLE(0, raf);
      raf.setLength(file.length() - (commentLength + 6 + 2));
      raf.close();
    } catch (Throwable th) {
      if (raf != null) {
        raf.close();
      }
      throw th;
    }
    raf.close();
    return true;
  }

    /**
     * Returns true only when the array has exactly 6 bytes and each one equals the byte at the
     * same index in MagicBytes.magic.
     */
    private static boolean isMagic(byte[] magic) {
        byte[] magicBytes = MagicBytes.magic;
        if (magic.length != 6) {
            return false;
        }
        int i = 0;
        while (true) {
            byte[] magicBytes2 = MagicBytes.magic;
            if (i >= 6) {
                return true;
            }
            if (magic[i] != magicBytes2[i]) {
                return false;
            }
            i++;
        }
    }

  /**
   * Returns true only when the entry with one fixed name exists and at least one entry name
   * matches a fixed regular expression. An I/O error prints the stack trace and gives false.
   */
  public static boolean hasSignatureEntry(File file) {
    try (JarFile jarFile = new JarFile(file)) {
      JarEntry jarEntry = jarFile.getJarEntry(Base64DecryptUtils.decrypt(new byte[]{},
                                                                         152));
      JarEntry matchedEntry;
      Enumeration<JarEntry> entries = jarFile.entries();
      while (true) {
        if (!entries.hasMoreElements()) {
          matchedEntry = null;
          break;
        }
        JarEntry nextElement = entries.nextElement();
        if (nextElement.getName().matches(Base64DecryptUtils.decrypt(new byte[]{},
                                                                     230))) {
          matchedEntry = jarFile.getJarEntry(nextElement.getName());
          break;
        }
      }
      if (jarEntry != null && matchedEntry != null) {
        return true;
      }
      return false;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }

    /**
     * Reads only the last 6 bytes and reports whether they match the marker; writeChannel uses
     * this to avoid appending a second trailer.
     */
    private static boolean hasMagic(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        boolean isMagic;
        try {
            randomAccessFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 23));

            long length = randomAccessFile.length();
            byte[] magicBytes = MagicBytes.magic;
            byte[] magicBuffer = new byte[6];
            randomAccessFile.seek(length - 6);
            randomAccessFile.readFully(magicBuffer);
            isMagic = isMagic(magicBuffer);
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return isMagic;
    }

  @Override
  public String toString() {
    return HexDecryptUtils.decrypt(new byte[]{},
            127) + first + HexDecryptUtils.decrypt(new byte[]{}, 27) + second + HexDecryptUtils.decrypt(new byte[]{}, 141) + third + Base64DecryptUtils.decrypt(new byte[]{}, 239) + fourth;
  }

    /**
     * Returns null for an odd-length string; otherwise each pair of hex digits becomes one byte,
     * so "0aff" gives {10, -1}. A non-hex pair makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length();
        if (length % 2 == 1) {
            return null;
        }
        int byteCount = length / 2;
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i != byteCount; i++) {
            int offset = i * 2;
            bytes[i] = (byte) Integer.parseInt(hexString.substring(offset, offset + 2), 16);
        }
        return bytes;
    }

    /**
     * Calls readChannel first, so the trailer is removed only if it decrypts; a decryption failure
     * propagates and the file is left unchanged. The truncation that follows matches
     * removeComment.
     */
    public static boolean clearChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 228) + file);
        }
    readChannel(file);
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 57));
      long length = raf.length();
      byte[] magic = MagicBytes.magic;
      byte[] magicBuf = new byte[6];
      long magicOffset = length - 6;
      raf.seek(magicOffset);
      raf.readFully(magicBuf);
      if (!isMagic(magicBuf)) {
        throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 204));
      }
      long lengthOffset = magicOffset - 2;
      raf.seek(lengthOffset);
      int commentLength = readShortLE(raf);
      if (commentLength <= 0) {
        throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 89));
      }
      // 将注释长度字段清零并截掉渠道信息
      raf.seek(lengthOffset - commentLength - 2);
      writeShortLE(0, raf);
      raf.setLength(file.length() - (commentLength + 6 + 2));
      raf.close();
    } catch (Throwable th) {
      if (raf != null) {
        raf.close();
      }
      throw th;
    }
    raf.close();
    return true;
    }
}
