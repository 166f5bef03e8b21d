package app.identity;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

import ads.core.data.info.log.DigestUtils;
import ads.core.data.info.log.PrefsStore;
import ads.core.data.info.log.Logger2;
import adsdk.core.AdSdkManager;

/**
 * 设备ID获取和管理工具类
 */
public class DeviceIdentifier {

    public String deviceId;
    public String idSource;
    public long lastAttemptTime = 0;
    public int retryCount = 0;
    public static DeviceIdentifier instance;

    public static DeviceIdentifier getInstance() {
        if (instance == null) {
            instance = new DeviceIdentifier();
        }
        return instance;
    }

    public void initId(String value) {
        saveDeviceId(value, false);
    }

    public String getDeviceId() {
        deviceId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 29), "");
        if (TextUtils.isEmpty(deviceId) && AdSdkManager.obtainInstance().resetCounters()) {
            // Retry only after 1.5 seconds have passed since the first attempt
            long now = System.currentTimeMillis();
            if (lastAttemptTime == 0) {
                lastAttemptTime = now;
            } else {
                if (now - lastAttemptTime > 1500L) {
                    retryCount++;
                    saveDeviceId(DeviceInfo.getOaidValue(), true);
                }
            }
        }
        return deviceId;
    }

    public void saveDeviceId(String deviceId, boolean forceRefresh) {
        this.deviceId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 224), "");
        if (!isValidId(this.deviceId)) {
            if (retryCount > 0 || !TextUtils.isEmpty(deviceId)) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 83) + deviceId);
                if (isValidId(deviceId)) {
                    idSource = HexDecryptUtils.decrypt(new byte[]{}, 180);
                    this.deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
                    PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 59), this.deviceId);
                    PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 69), idSource);
                } else if (AdSdkManager.obtainInstance().getLastResponse() != null || forceRefresh) {
                    resolveDeviceId();
                }
            } else {
                retryCount++;
            }
        }
    }

    // Tries several hardware-derived sources in turn until a valid id is produced
    public final void resolveDeviceId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String combinedId = DeviceInfo.getSerialOrFallback() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(combinedId)) {
                idSource = DeviceInfo.getHardware() + HexDecryptUtils.decrypt(new byte[]{}, 212);
                this.deviceId = UUID.nameUUIDFromBytes(combinedId.getBytes()).toString();
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 132) + combinedId);
        }
        if (!isValidId(this.deviceId)) {
            String cachedSerial = DeviceInfo.getCachedSerial();
            if (!TextUtils.isEmpty(cachedSerial)) {
                idSource = cachedSerial + Base64DecryptUtils.decrypt(new byte[]{}, 86);
                this.deviceId = UUID.nameUUIDFromBytes(cachedSerial.getBytes()).toString();
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 219) + cachedSerial);
        }
        if (!isValidId(this.deviceId)) {
            String uniqueId = DeviceInfo.getCachedUniqueId();
            if (!TextUtils.isEmpty(uniqueId)) {
                idSource = uniqueId + HexDecryptUtils.decrypt(new byte[]{}, 10);
                this.deviceId = UUID.nameUUIDFromBytes(uniqueId.getBytes()).toString();
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 195) + uniqueId);
        }
        if (!isValidId(this.deviceId)) {
            String brand = DeviceInfo.getBrand();
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 243)) || brand.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 236)))) {
                String combinedId = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(combinedId)) {
                    idSource = DeviceInfo.getHardware() + HexDecryptUtils.decrypt(new byte[]{}, 67);
                    this.deviceId = UUID.nameUUIDFromBytes(combinedId.getBytes()).toString();
                }
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 101) + combinedId);
            }
        }
        if (!isValidId(this.deviceId) && Build.VERSION.SDK_INT >= 26) {
            String serial = DeviceInfo.readSerialViaReflection();
            if (!TextUtils.isEmpty(serial) && !serial.equals(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                String combinedId = DeviceInfo.readSerialViaReflection() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(combinedId)) {
                    idSource = DeviceInfo.getBuildId() + Base64DecryptUtils.decrypt(new byte[]{}, 82);
                    this.deviceId = UUID.nameUUIDFromBytes(combinedId.getBytes()).toString();
                }
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 203) + combinedId);
            }
        }
        if (!isValidId(this.deviceId)) {
            String combinedId = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(combinedId)) {
                idSource = DeviceInfo.getHardware() + Base64DecryptUtils.decrypt(new byte[]{}, 181);
                this.deviceId = UUID.nameUUIDFromBytes(combinedId.getBytes()).toString();
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 222) + combinedId);
        }
        if (!isValidId(this.deviceId)) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 53));
            this.deviceId = Base64DecryptUtils.decrypt(new byte[]{}, 190);
        }
        if (!this.deviceId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 19), this.deviceId);
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 102), idSource);
        }
    }

    public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return !Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 228)).matcher(id).matches();
    }

    public String getIdHash() {
        if (TextUtils.isEmpty(idSource) && TextUtils.isEmpty(idSource = PrefsStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 132), ""))) {
            idSource = HexDecryptUtils.decrypt(new byte[]{}, 91);
        }
        String hash = DigestUtils.hash(idSource.getBytes());
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 4) + hash);
        return hash;
    }
}
