package app.ads.prefs;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.util.DeviceInfo;

import ads.core.data.info.log.PrefsStore;

/**
 * 按编号读写 PrefsStore 中的值
 */
public final class PrefsAccessor {

    public static void initialize(Context context) {
    }

    public static void saveInt(int key, int value) {
        switch (key) {
            case 12:
                PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 201), value);
                break;
            case 23:
                PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 210), value);
                break;
            default:
                break;
        }
    }

    public static int loadInt(int key) {
        int val = 0;
        try {
            switch (key) {
                case 12:
                    val = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 106), 0);
                    break;
                case 23:
                    val = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 173), 0);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static void saveBytes(int key, byte[] value) {
        switch (key) {
            case 19:
                PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 152), DeviceInfo.bytesToHex(value));
                break;
            case 20:
                PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 70), DeviceInfo.bytesToHex(value));
                break;
            case 21:
                PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 40), DeviceInfo.bytesToHex(value));
                break;
            case 22:
                PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 102), DeviceInfo.bytesToHex(value));
                break;
            case 24:
                PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 113), DeviceInfo.bytesToHex(value));
                break;
            case 25:
                PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 135), DeviceInfo.bytesToHex(value));
                break;
            default:
                break;
        }
    }

    public static byte[] loadBytes(int key) {
        String val = "";
        switch (key) {
            case 19:
                val = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 189), "");
                break;
            case 20:
                val = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 132), "");
                break;
            case 21:
                val = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 91), "");
                break;
            case 22:
                val = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 223), "");
                break;
            case 24:
                val = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 183), "");
                break;
            case 25:
                val = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 42), "");
                break;
            default:
                return "".getBytes();
        }
        return DeviceInfo.hexToBytes(val);
    }
}
