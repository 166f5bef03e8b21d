package ads.core.data.info.log;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class NtpClient {

    public long correctedTime;
    public long syncElapsedRealtime;
    public long clockOffset;

    public static void validateHeader(byte leap, byte mode, int stratum, long transmitTimestamp) throws NtpException {
        if (leap == 3) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 133));
        }
        if (mode != 4 && mode != 5) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 14) + (int) mode);
        }
        if (stratum == 0 || stratum > 15) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 207) + stratum);
        }
        if (transmitTimestamp == 0) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 201));
        }
    }

    public long getSyncElapsedRealtime() {
        return syncElapsedRealtime;
    }

    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUInt32(buffer, offset);
        long fraction = readUInt32(buffer, offset + 4);
        return seconds == 0 && fraction == 0 ? 0 : ((seconds - 2208988800L) * 1000) + (fraction * 1000) / 0x100000000L;
    }

    public long getClockOffset() {
        return clockOffset;
    }

    public final long readUInt32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        b0 = ((b0 & 0x80) == 0x80) ? (b0 & 0x7F) + 0x80 : b0;
        b1 = ((b1 & 0x80) == 0x80) ? (b1 & 0x7F) + 0x80 : b1;
        b2 = ((b2 & 0x80) == 0x80) ? (b2 & 0x7F) + 0x80 : b2;
        b3 = ((b3 & 0x80) == 0x80) ? (b3 & 0x7F) + 0x80 : b3;

        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    public long getCorrectedTime() {
        return correctedTime;
    }

    public final void writeTimestamp(byte[] buffer, int offset, long timestamp) {
        if (timestamp == 0L) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x00);
            return;
        }

        // UTC time, seconds since 1-1-1900
        long seconds = timestamp / 1000;
        long milliseconds = timestamp - seconds * 1000;
        seconds += 2208988800L;

        // write seconds in big endian format
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000;
        // write fraction in big endian format
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // low order bits should be random data
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {

            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            buffer[0] = 0x1B;

            // get current time and write it to the request packet
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);

            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);

            // extract the results
            byte leap = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);

            validateHeader(leap, mode, stratum, transmitTime);

            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            Logger2.log(TimeSync.tag, HexDecryptUtils.decrypt(new byte[]{}, 195) + address.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 13) + roundTripTime);

            Logger2.log(TimeSync.tag, Base64DecryptUtils.decrypt(new byte[]{}, 96) + roundTripTime + Base64DecryptUtils.decrypt(new byte[]{}, 143) + clockOffset + HexDecryptUtils.decrypt(new byte[]{}, 240));

            this.clockOffset = clockOffset;
            this.correctedTime = responseTime + clockOffset;
            this.syncElapsedRealtime = responseTicks;
            return true;
        } catch (Exception e) {
            Logger2.log(TimeSync.tag, HexDecryptUtils.decrypt(new byte[]{}, 198) + host + HexDecryptUtils.decrypt(new byte[]{}, 155) + e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }

    public static class NtpException extends Exception {
        public NtpException(String message) {
            super(message);
        }
    }

}
