package com.xiaomi.gamecenter.channel.signing;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.signing.apk.ApkSignatureException;
import com.xiaomi.gamecenter.channel.signing.apk.BufferSlicer;
import com.xiaomi.gamecenter.channel.signing.apk.ZipEocdParser;
import com.xiaomi.gamecenter.channel.signing.apk.ZipFooterReader;
import com.xiaomi.gamecenter.channel.signing.util.DigestHex;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkDigester {
    private final ByteBuffer contents;
    private final long signingOffset;
    private final long centralDirOffset;
    private final long eocdOffset;
    private final ByteBuffer eocd;
    public ApkDigester(ByteBuffer contents, long offset, long centralDirOffset, long eocdOffset, ByteBuffer eocd) {
        this.contents = contents;
        this.signingOffset = offset;
        this.centralDirOffset = centralDirOffset;
        this.eocdOffset = eocdOffset;
        this.eocd = eocd;

    }

    public static String computeDigest(String path, String algorithm) throws ApkSignatureException, IOException, NoSuchAlgorithmException {
        File apkFile = new File(path);
        if (!apkFile.exists()) {
            return null;
        }
        String mode = HexDecryptUtils.decrypt(new byte[]{(byte) -65}, 205);
        RandomAccessFile rafFile = new RandomAccessFile(apkFile, mode);
        Pair<ByteBuffer, Long> eocd = ZipEocdParser.findEocd(rafFile);
        long eocdOffset = (eocd.getSecond());
        if (ZipFooterReader.hasZip64Locator(rafFile, eocdOffset)) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 149);
            throw new ApkSignatureException(msg);
        }
        long cdOffset = ZipFooterReader.getCentralDirOffset(eocd.getFirst());
        if (cdOffset > eocdOffset) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 164)
                    + cdOffset
                    + Base64DecryptUtils.decrypt(new byte[]{}, 240)
                    + eocdOffset;
            throw new ApkSignatureException(msg);
        }
        if (cdOffset + ZipFooterReader.getCentralDirSize(eocd.getFirst()) != eocdOffset) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 118);
            throw new ApkSignatureException(msg);
        }
        if (cdOffset < 32) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 179) + cdOffset;
            throw new ApkSignatureException(msg);
        }
        ByteBuffer footer = ByteBuffer.allocate(24);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        rafFile.seek(cdOffset - footer.capacity());
        rafFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        // 验证魔数
        if ((footer.getLong(8) != 2334950737559900225L) || (footer.getLong(16) != 3617552046287187010L)) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 173);
            throw new ApkSignatureException(msg);
        }
        // 验证blocksize
        long blockSize = footer.getLong(0);
        if ((blockSize < footer.capacity()) || (blockSize > Integer.MAX_VALUE - 8)) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 112) + blockSize;
            throw new ApkSignatureException(msg);
        }
        int totalSize = (int) (8 + blockSize);
        // 获取签名block
        long blockoffset = cdOffset - totalSize;
        if (blockoffset < 0) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 16);
            {
                msg += blockoffset;
                throw new ApkSignatureException(msg);
            }
        }
        ByteBuffer body = ByteBuffer.allocate(totalSize);
        body.order(ByteOrder.LITTLE_ENDIAN);
        rafFile.seek(blockoffset);
        rafFile.readFully(body.array(), body.arrayOffset(), body.capacity());
        long beginSize = body.getLong(0);
        if (beginSize != blockSize) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 156)
                    + beginSize
                    + HexDecryptUtils.decrypt(new byte[]{}, 7)
                    + blockSize;
            throw new ApkSignatureException(msg);
        }
        Pair<ByteBuffer, Long> signingBlock = Pair.of(body, blockoffset);

        ByteBuffer central = read(rafFile, cdOffset, (int) (eocdOffset - cdOffset));

        Pair<ByteBuffer, Long> centralDir = Pair.of(central, cdOffset);

        ByteBuffer content = read(rafFile, 0, (int) (long) signingBlock.getSecond());
        Pair<ByteBuffer, Long> contents = Pair.of(content, 0L);


        ChannelSigner channelSigner = new ChannelSigner();
        channelSigner.first = contents;
        channelSigner.second = signingBlock;
        channelSigner.third = centralDir;
        channelSigner.fourth = eocd;
        // 探测是否有加签
        Map<Integer, ByteBuffer> blocks = parseIdValuePairs(signingBlock.getFirst());
        if (!blocks.containsKey(-262969152)) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 71);
            throw new ApkSignatureException(msg);
        }
        if (!blocks.containsKey(1296648281)) {
            return null;
        }
        blocks.remove(1296648281);
        // 构建signingblock
        ByteBuffer emptyBlock = buildSigningBlock(blocks);
        byte[] array = emptyBlock.array();

        int p = channelSigner.first.getFirst().remaining();
        long blockSize0 = channelSigner.second.getFirst().remaining();
        long cdLenth = channelSigner.third.getSecond();
        long elen = channelSigner.fourth.getSecond();
        int endPosition = (int) elen + 16;

        String r = HexDecryptUtils.decrypt(new byte[]{}, 140);
        RandomAccessFile rafChannelApk = new RandomAccessFile(path, r);

        byte[] buff = new byte[8192];

        long len = rafChannelApk.length();
        int curP = 0;

        MessageDigest digester = MessageDigest.getInstance(algorithm);

        boolean isCentralAfter = false;
        boolean isEOB = false;

        boolean isCDBeforeEOCD = false;
        boolean isEOCDReady = false;

        // 摘要时用去掉渠道块后的签名块替换原签名块, 并修正EOCD中的中央目录偏移
        while (curP < len) {
            if (isCentralAfter) {
                if (!isEOB) {
                    digester.update(array);
                    rafChannelApk.seek(cdLenth);
                    curP += blockSize0;
                    isEOB = true;
                }
            }
            if (isCDBeforeEOCD) {
                if (!isEOCDReady) {
                    long cdBytes = (long) channelSigner.third.getSecond() - (blockSize0 - emptyBlock.remaining());
                    int dLen = (int) cdBytes;
                    byte[] cdlen = new byte[]{(byte) dLen, (byte) (dLen >> 8), (byte) (dLen >> 16), (byte) (dLen >>> 24)};
                    digester.update(cdlen);
                    rafChannelApk.skipBytes(4);
                    curP += 4;
                    isEOCDReady = true;
                }
            }
            int c = 8192;
            if (!isCentralAfter && curP + 8192 > p) {
                c = p - curP;
                isCentralAfter = true;
            } else if (!isCDBeforeEOCD && curP + 8192 > endPosition) {
                c = endPosition - curP;
                isCDBeforeEOCD = true;
            } else if (len - curP > 8192) {
                c = 8192;
            } else {
                c = (int) (len - curP);
            }

            int rb = rafChannelApk.read(buff, 0, c);
            if (rb == -1) {
                break;
            }
            curP += rb;

            digester.update(buff, 0, rb);
        }
        rafChannelApk.close();
        byte[] digest = digester.digest();
        return DigestHex.toHex(digest);
    }

    private static ByteBuffer read(RandomAccessFile c, long offset, int size) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(size);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        c.seek(offset);
        c.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        return buf;
    }

    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> blocks) {
        if (blocks == null || blocks.isEmpty()) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 203));
        }
        final long TOTAL_HEAD_REAR_BYTES = 16 + 8;
        long nameValueSetLength = TOTAL_HEAD_REAR_BYTES;
        for (Map.Entry<Integer, ByteBuffer> entry : blocks.entrySet()) {
            nameValueSetLength += 8;// 每个区块头部字节数
            nameValueSetLength += 4;// 每个区块id数
            nameValueSetLength += entry.getValue().remaining();//每个区块的内容字节数
        }
        int block_size = (int) (8 + nameValueSetLength);
        ByteBuffer signing_block = ByteBuffer.allocate(block_size);
        signing_block.order(ByteOrder.LITTLE_ENDIAN);

        // 区块头,尾部字节数
        signing_block.putLong(nameValueSetLength);
        for (Map.Entry<Integer, ByteBuffer> entry : blocks.entrySet()) {
            ByteBuffer value = entry.getValue();
            signing_block.putLong(value.remaining() + 4);
            signing_block.putInt(entry.getKey());//区块id
            signing_block.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }
        //区块尾字节数
        signing_block.putLong(nameValueSetLength);
        //魔数
        signing_block.putLong(2334950737559900225L);
        signing_block.putLong(3617552046287187010L);
        if (signing_block.remaining() > 0) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 241));
        }
        ((Buffer) signing_block).flip();
        return signing_block;
    }

    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer apk) throws ApkSignatureException {
        if (apk.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 187));
        }
        ByteBuffer pairs = BufferSlicer.slice(apk, 8, apk.capacity() - 24);
        int countBlock = 0;
        Map<Integer, ByteBuffer> signingBlocks = new LinkedHashMap<>();
        while (pairs.hasRemaining()) {
            countBlock++;
            if (pairs.remaining() < 8) {
                throw new ApkSignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 91) + countBlock);
            }
            long entryLength = pairs.getLong();
            if ((entryLength < 4) || (entryLength > Integer.MAX_VALUE)) {
                throw new ApkSignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 224) + countBlock +
                        Base64DecryptUtils.decrypt(new byte[]{}, 216) + entryLength);
            }
            int value = (int) entryLength;
            int nextEntryPosition = pairs.position() + value;
            if (value > pairs.remaining()) {
                String format = Base64DecryptUtils.decrypt(new byte[]{}, 70) + countBlock +
                        Base64DecryptUtils.decrypt(new byte[]{}, 95) + value +
                        Base64DecryptUtils.decrypt(new byte[]{}, 141) + pairs.remaining();
                throw new ApkSignatureException(format);
            }
            int entryId = pairs.getInt();
            signingBlocks.put(entryId, BufferSlicer.readSlice(pairs, value - 4));
            ((Buffer) pairs).position(nextEntryPosition);
        }
        if (signingBlocks.isEmpty()) {
            String s = Base64DecryptUtils.decrypt(new byte[]{}, 206);
            {
                throw new ApkSignatureException(s + countBlock);
            }
        }
        return signingBlocks;
    }

}
