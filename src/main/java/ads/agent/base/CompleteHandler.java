package ads.agent.base;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.EventTracker;
import com.device.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.core.data.info.log.Logger2;
import adsdk.core.EventReporter;
import app.core.SingletonBase;

public class CompleteHandler extends SingletonBase {

    public static final CompleteHandler INSTANCE = new CompleteHandler();

    public static CompleteHandler getInstance() {
        return INSTANCE;
    }

    public int phase;
    public int matchCount;

    public void dispatchPhase() {
        switch (phase) {
            case 20: {
                sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 18));
                break;
            }
            case 30: {
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 166));
                break;
            }
            case 40: {
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 63));
                break;
            }
            case 50: {
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 60));
                break;
            }
        }

        switch (matchCount) {
            case 10: {
                sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 169));
                break;
            }
            case 20: {
                sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                break;
            }
            case 30: {
                sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 191));
                break;
            }
        }

    }

    public final boolean isAllowed(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        String lower = content.toLowerCase();
        return !lower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 92))
                && !lower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 45))
                && !lower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 62));
    }

    public final void reportFailure() {
        sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 109));
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 87),
                Base64DecryptUtils.decrypt(new byte[]{}, 29));
    }

    public ArrayList<Long> timestamps = new ArrayList<>();

    public void recordEvent(String eventType) {
        phase++;
        if (eventType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) matchCount++;
        if (timestamps.size() >= 9) {
            if (timestamps.size() == 9) {
                long now = DeviceInfo.getElapsedRealtime();
                if (now - timestamps.get(0) <= 180) {
                    timestamps.clear();
                    sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 157));
                } else {
                    timestamps.remove(0);
                    timestamps.add(DeviceInfo.getElapsedRealtime());
                }
            }
        } else {
            timestamps.add(DeviceInfo.getElapsedRealtime());
        }

        dispatchPhase();

        if (isAllowed(eventType)) {
            synchronized (slots) {
                Logger2.record(Base64DecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 214) + index + HexDecryptUtils.decrypt(new byte[]{}, 48) + failCount);
                int evictIdx = index % 16;
                if (slots[evictIdx] != 2) {
                    failCount++;
                }

                int currentIdx = index % 16;
                slots[currentIdx] = 2;
                index++;

                Logger2.record(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 11) + index + Base64DecryptUtils.decrypt(new byte[]{}, 32) + failCount);
                final int SLOT_COUNT = 16;
                final int TASK_THRESHOLD = 6;
                if (failCount >= TASK_THRESHOLD) {
                    reportFailure();
                    index = 0;
                    failCount = 0;
                    System.arraycopy(new int[SLOT_COUNT], 0, slots, 0, SLOT_COUNT);
                }
            }
        }
    }

    public void sendMapEvent(Map<String, String> params) {
        sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 166), params);

        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 112));
    }

    public long windowStart;
    public int burstCount;

    public void trackBurst(String content) {
        if (isAllowed(content)) {
            Logger2.record(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 47) + burstCount + Base64DecryptUtils.decrypt(new byte[]{}, 219) + windowStart);
            long current = DeviceInfo.getElapsedRealtime();
            long expected = current - windowStart;
            if (expected > 60000 || expected < 0) {
                windowStart = DeviceInfo.getElapsedRealtime();
                burstCount = 0;
            }

            burstCount++;
            if (burstCount > 100) {
                windowStart = DeviceInfo.getElapsedRealtime();
                burstCount = 0;
                reportOverflow();
            }
        }
    }

    public void sendEvent(String eventName, Map<String, String> params) {
        if (params != null) {
            EventReporter.reportEvent(eventName, params);
        } else {
            EventReporter.reportEvent(eventName);
        }

        try {
            Map<String, Object> data = new HashMap<>();
            if (params != null) {
                data.putAll(params);
            }
            EventTracker.sendEventWithStringMap(eventName, data);
        } catch (Exception e) {
            // Silently ignore
        }
    }

    public void sendEvent(String eventName) {
        sendEvent(eventName, null);
    }

    public final void reportOverflow() {
        sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 206));

        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 143));
    }

    public int index;
    public int failCount;
    public final int[] slots = new int[16];

    public void trackSlot(String content) {
        if (isAllowed(content)) {
            synchronized (slots) {
                final int LIMIT = 16;
                String eventLabel = HexDecryptUtils.decrypt(new byte[]{}, 7);
                String prefix = HexDecryptUtils.decrypt(new byte[]{
                        (byte) 0xf9, (byte) 0x96, (byte) 0xf8, (byte) 0x91, (byte) 0xe5, (byte) 0x8a,
                        (byte) 0xf8, (byte) 0xab, (byte) 0xc3, (byte) 0xac, (byte) 0xdb, (byte) 0xfb,
                        (byte) 0xdb, (byte) 0xfb, (byte) 0x98, (byte) 0xf4, (byte) 0x9d, (byte) 0xfe,
                        (byte) 0x95, (byte) 0xd4, (byte) 0xba, (byte) 0xde, (byte) 0x8d, (byte) 0xe5,
                        (byte) 0x8a, (byte) 0xfd, (byte) 0xbe, (byte) 0xd1, (byte) 0xa4, (byte) 0xca,
                        (byte) 0xbe, (byte) 0xcd, (byte) 0xed, (byte) 0xd0, (byte) 0xf0
                }, 148);
                Logger2.record(eventLabel, prefix + index + HexDecryptUtils.decrypt(new byte[]{}, 210) + failCount);
                int targetIdx = index % LIMIT;
                if (slots[targetIdx] == 2) {
                    failCount--;
                }

                int slotI = index % LIMIT;
                slots[slotI] = 1;
                index++;

            }
        }
    }
}
