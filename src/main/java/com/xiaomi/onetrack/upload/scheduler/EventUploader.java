package com.xiaomi.onetrack.upload.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.storage.DatabaseManager;
import com.xiaomi.onetrack.storage.entry.EventRecord;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import ads.core.data.info.log.Logger2;

import java.util.ArrayList;

public class EventUploader {


    public static void upload() {
        try {
            if (!canUpload()) {
                return;
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 202), Base64DecryptUtils.decrypt(new byte[] {}, 37));
            int i = 0;
            while (i <= 20) {
                // 数据库是否有过期数据，有则先删除
                DatabaseManager.getInstance().deleteExpired();

                QueryResult result = DatabaseManager.getInstance().queryEvents();
                if (result == null || result.records == null || result.records.size() <= 0) {
                    byte[] tagBytes = new byte[] { 89, 119, 120, 103, 68, 71, 85, 76, 98, 68, 108, 74, 74, 85, 111, 114, 84, 121, 112, 89, 10 };
                    Logger2.log(Base64DecryptUtils.decrypt(tagBytes, 51), Base64DecryptUtils.decrypt(new byte[] {}, 193));
                    return;
                }
                ArrayList<Integer> nonBacks = new ArrayList<Integer>();
                ArrayList<Integer> needBacks = new ArrayList<Integer>();
                for (EventRecord entity : result.records) {
                    // 每条数据都对应一个http请求
                    boolean ret = HttpClient.resolveRedirect(entity.getEventId());
                    if (ret) {
                        // 成功，
                        nonBacks.add(entity.getType());
                    } else {
                        // 失败
                        needBacks.add(entity.getType());
                    }
                }
                if (nonBacks.size() > 0) {
                    DatabaseManager.getInstance().deleteByIds(nonBacks);
                }
                if (needBacks.size() > 0) {
                    // 批量更新
                    DatabaseManager.getInstance().markSent(needBacks);
                }
                i++;
                if (result.isEnd) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 137), HexDecryptUtils.decrypt(new byte[] {}, 241));
                    return;
                }
            }
        } catch (Throwable e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {},
                    60), Base64DecryptUtils.decrypt(new byte[] {}, 248) + e.getMessage());
        }

    }

    private static boolean canUpload() {
        if (DeviceInfoUtil.getBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 41))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 153), HexDecryptUtils.decrypt(new byte[] {}, 206));
            return false;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 155), HexDecryptUtils.decrypt(new byte[] {}, 199));
            return false;
        }
        long queryTotalCount = DatabaseManager.getInstance().getEventCount();
        if (queryTotalCount == 0L) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 126), Base64DecryptUtils.decrypt(new byte[] {}, 73));
            return false;
        }
        return true;
    }
}
