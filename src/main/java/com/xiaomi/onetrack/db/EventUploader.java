package com.xiaomi.onetrack.db;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.PageCache;
import com.xiaomi.onetrack.config.AesCipher;
import com.xiaomi.onetrack.config.Codec;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.IoUtils;
import ads.core.data.info.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件上传器
 * 负责从缓存数据库上传事件到服务器
 */
public class EventUploader {
    public static final String LOG_TAG = null;
    public static final String LOG_TAG_DEBUG = null;
    public static final String LOG_TAG_ERROR = null;

    private static final String KEY_TYPE = null;
    private static final String KEY_DATA = null;
    private static final String KEY_EXTRA = null;
    /** 在后台线程上处理上传请求 */
    private RetryHandler handler;

    /**
     * 单例模式持有者类
     */
    public static class SingletonHolder {
        /** 单例实例 */
        private static final EventUploader INSTANCE = new EventUploader();

        private SingletonHolder() {}

        /**
         * 获取单例实例
         * @return EventUploader实例
         */
        public static EventUploader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取EventUploader实例
     * @return EventUploader实例
     */
    public static EventUploader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 私有构造函数，初始化时启动处理线程
     */
    private EventUploader() {
        startHandlerThread();
    }

    /**
     * 启动handler线程
     */
    private void startHandlerThread() {
        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[] {}, 0));
        thread.start();
        handler = new RetryHandler(thread.getLooper());
    }

    /**
     * 调度上传请求
     * @param flag 标志
     * @param top 标志
     */
    public synchronized void dispatch(int flag, boolean top) {
        if (handler != null) {
            handler.schedule(flag, top);
        } else {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 222), HexDecryptUtils.decrypt(new byte[] {}, 4));
        }

    }

    /**
     * 处理服务器响应
     * @param response 服务器响应字符串
     * @return 是否处理成功
     */
    private boolean handleResponse(String response) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 9));
            if (code == 0) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 36), HexDecryptUtils.decrypt(new byte[] {}, 95));
                PageCache.scheduleReport(jsonObject);
                result = true;
            } else if (code == -3) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 58), HexDecryptUtils.decrypt(new byte[] {}, 143));
                ConfigManager.getInstance().fetchConfig();
            } else {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[] { 110, 101, 50, 66, 55, 111, 47, 114, 106, 118, 121, 53, 49, 55, 68, 90, 116, 57, 73, 61, 10 }, 200), Base64DecryptUtils.decrypt(new byte[] {}, 245) + code);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 213), HexDecryptUtils.decrypt(new byte[] {}, 144), e);
        }
        return result;
    }

    /**
     * 批量上传事件
     * @param flag 标志
     * @return 是否上传成功
     */
    public boolean uploadBatch(int flag) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 25), HexDecryptUtils.decrypt(new byte[] {}, 75));
        while (true) {
            CacheBatch cacheBatch = EventDatabase.getInstance().queryEvents(flag);
            if (cacheBatch == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 84), HexDecryptUtils.decrypt(new byte[] {}, 72) + flag);
                return true;
            }
            ArrayList<Long> rowids = cacheBatch.ids;
            boolean sendSuccess = sendRequest(cacheBatch.events);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 103), Base64DecryptUtils.decrypt(new byte[] {}, 208) + sendSuccess);
            if (!sendSuccess) {
                return false;
            }
            int deletedCount = EventDatabase.getInstance().deleteEvents(rowids);
            if (deletedCount == 0) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 11), Base64DecryptUtils.decrypt(new byte[] {}, 76), new Throwable());
                return true;
            }
            if (cacheBatch.isLast) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 116), Base64DecryptUtils.decrypt(new byte[] {}, 89) + flag);
                return true;
            }
        }
    }

    /**
     * 发送请求到服务器
     * @param eventsArray 事件数据数组
     * @return 是否发送成功
     */
    private boolean sendRequest(JSONArray eventsArray) {
        boolean result = false;
        try {
            String requestUrl = AppInfo.getInstance().getServerUrl();
            String eventsString = eventsArray.toString();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 222), new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[] {}, 188)).append(eventsString).toString());
            byte[] compressedData = gzipCompress(eventsString);
            byte[] encryptedData = encryptPayload(compressedData);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 146), HexDecryptUtils.decrypt(new byte[] {}, 144) + eventsString.length() + HexDecryptUtils.decrypt(new byte[] {}, 137) + encryptedData.length);
            String response = HttpClient.postBytes(requestUrl, encryptedData);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[] { 74, 58, 86, 57, 88, 60, 89, 43, 110, 0, 103, 14, 96, 5 }, 31), HexDecryptUtils.decrypt(new byte[] {}, 185) + response);
            if (!TextUtils.isEmpty(response)) {
                result = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 37), Base64DecryptUtils.decrypt(new byte[] {}, 203), e);
        }
        return result;
    }

    /**
     * GZIP压缩字符串
     * @param source 源字符串
     * @return 压缩后的字节数组
     */
    private static byte[] gzipCompress(String source) {
        ByteArrayOutputStream output = null;
        GZIPOutputStream compressor = null;
        try {
            int length = source.getBytes(HexDecryptUtils.decrypt(new byte[] {}, 44)).length;
            output = new ByteArrayOutputStream(length);
            compressor = new GZIPOutputStream(output);
            compressor.write(source.getBytes(Base64DecryptUtils.decrypt(new byte[] {}, 165)));
            compressor.finish();
            return output.toByteArray();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 251), Base64DecryptUtils.decrypt(new byte[] {}, 132) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(compressor);
        }
    }

    /**
     * 加密数据
     * @param data 原始数据
     * @return 加密后的数据
     */
    private byte[] encryptPayload(byte[] data) {
        if (data != null) {
            return AesCipher.encryptAes(data, Codec.decode(ConfigManager.getInstance().getTokens()[0]));
        } else {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 238), Base64DecryptUtils.decrypt(new byte[] {}, 141));
            return null;
        }
    }
}
