/*
 * Gathers the upload checks: whether the config tokens are present and the tag is not flagged,
 * whether the network is up, how long to wait for a delay level, and a shared ready flag. ready is
 * volatile and is read and written under the class lock. The wait comes from RemoteConfigManager's
 * delay map, with a 60 000 ms fallback.
 */
package com.xiaomi.onetrack.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.FlagUtil;
import com.xiaomi.onetrack.util.Logger;

import java.util.Map;

/**
 * 状态与间隔参数辅助类
 *
 */
public class UploadSettings {

    /**
     * Decoded once when the class loads; used both as the log tag and as the key checked by
     * FlagUtil.isFlagged.
     */
    private static String tag = Base64DecryptUtils.decrypt(new byte[]{}, 31);
    private static volatile boolean ready = false;

    private static volatile boolean enabled = true;

    /**
     * 判断令牌是否齐全且未被标记
     *
     * @return the boolean
     */
    public static boolean isValid() {
        boolean valid = false;
        try {
            String[] tokens = ConfigManager.getInstance().getTokens();
            // Both of the first two tokens must be non-empty; an array with fewer entries throws
            // and is caught below, leaving false.
            boolean hasTokens = !TextUtils.isEmpty(tokens[0]) && !TextUtils.isEmpty(tokens[1]);

            boolean flagged = FlagUtil.isFlagged(tag);
            valid = hasTokens && !flagged;
        } catch (Exception e) {
            Logger.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 50), e);
        }

        return valid;
    }

    /**
     * 返回就绪标志
     *
     * @return is ready
     */
    public static synchronized boolean isReady() {
        return ready;
    }

    /**
     * 检查网络是否可用
     *
     * @return the boolean
     */
    public static boolean checkGate() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * 获取间隔时间（毫秒）, 调试模式下为 0
     *
     * @param delayLevel 间隔等级
     * @return the int
     */
    public static int getInterval(int delayLevel) {
        // In debug mode there is no wait at all.
        if (Logger.debugMode) {
            Logger.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 5));
            return 0;
        }
        int timeGapMillis = 60000;
        try {
            Map<Integer, Integer> delayMap = RemoteConfigManager.getDelayMap();
            // Level n reads key n + 1, so level 0 uses entry 1; a missing key returns null, whose
            // unboxing throws, and the catch keeps 60000.
            timeGapMillis = delayMap.get(delayLevel + 1);
        } catch (Exception e) {
            //ignore
        }

        Logger.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 150) + timeGapMillis);

        return timeGapMillis;
    }

    /**
     * 设置就绪标志
     *
     * @param ready 是否就绪
     */
    public static synchronized void setReady(boolean ready) {
        UploadSettings.ready = ready;
    }
}
