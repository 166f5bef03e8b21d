package com.xiaomi.onetrack.db;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordCallback;
import com.xiaomi.onetrack.config.Codec;
import com.xiaomi.onetrack.event.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import ads.core.data.info.log.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LocalRecordStore {
    public static final long STATUS_IDLE = 0;
    public static final long STATUS_ACTIVE = 1;
    public static final long STATUS_PENDING = 2;
    private static String FILE_NAME_FORMAT = HexDecryptUtils.decrypt(new byte[]{}, 156);
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 146));
    private static boolean enabled = false;
    private static volatile boolean hasData = true;
    private static volatile boolean uploading = false;
    private static final String PREFIX_FILE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 114);
    private static final String MARKER_FILE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 239);
    public static final String KEY_DATA = HexDecryptUtils.decrypt(new byte[]{}, 247);
    public static final String KEY_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 135);

    private static synchronized void appendToFile(String key, String value) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        String fileName = String.format(FILE_NAME_FORMAT, DATE_FORMAT.format(new Date()));
        File recordFile = new File(getStorageDir(), fileName);
        try {
            if (!recordFile.exists()) {
                if (recordFile.getParentFile().exists()) {
                    recordFile.createNewFile();
                } else {
                    new File(recordFile.getParentFile().getAbsolutePath()).mkdirs();
                    recordFile.createNewFile();
                }
            }
            JSONObject data = new JSONObject();
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), key);
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 198), value);
            byte[] bytes = EventDatabase.encrypt(data.toString());
            fileWriter = new FileWriter(recordFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(Codec.encode(bytes));
            bufferedWriter.newLine();
            hasData = true;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 142) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.close(bufferedWriter);
            IoUtils.close(fileWriter);
        }
    }

    public static synchronized void clearRecords(boolean cleanAll) {
        try {
            File recordDir = new File(getStorageDir());
            if (!recordDir.exists() || !recordDir.isDirectory()) {
                hasData = false;
                return;
            }
            String fileName = String.format(FILE_NAME_FORMAT, DATE_FORMAT.format(new Date()));
            File[] fileList = recordDir.listFiles();
            for (File file : fileList) {
                if (file.isFile()) {
                    if (cleanAll) {
                        file.delete();
                    } else if (!file.getName().equalsIgnoreCase(fileName)) {
                        file.delete();
                    }
                }
            }
            if (recordDir.listFiles().length == 0) {
                hasData = false;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 200) + e.toString());
            e.printStackTrace();
        }
    }

    public static synchronized List<JSONObject> loadRecords() {
        // every day's file is read, as clearRecords deletes them all after the upload
        File[] recordFiles = new File(getStorageDir()).listFiles();
        if (recordFiles == null || recordFiles.length == 0) {
            return null;
        }
        List<JSONObject> records = new ArrayList<>();
        for (File recordFile : recordFiles) {
            FileReader fReader = null;
            BufferedReader bReader = null;
            try {
                fReader = new FileReader(recordFile);
                bReader = new BufferedReader(fReader);
                while (true) {
                    String line = bReader.readLine();
                    if (line == null) {
                        break;
                    }
                    try {
                        records.add(new JSONObject(EventDatabase.decrypt(Codec.decode(line))));
                    } catch (Exception e) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 228) + e.toString());
                    }
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 228) + e.toString());
                e.printStackTrace();
            } finally {
                IoUtils.close(bReader);
                IoUtils.close(fReader);
            }
        }
        // Keep only the newest 100 records
        if (records.size() > 100) {
            records = records.subList(records.size() - 100, records.size());
        }
        if (records.size() > 0) {
            hasData = true;
        }
        return records;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void record(String key, String value) {
        appendToFile(key, value);
    }

    public static boolean setUploading(boolean loading) {
        uploading = loading;
        return loading;
    }

    private static String getStorageDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 175);
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isMarkerAbsent() {
        return !new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 128)).exists();
    }

    public static boolean canUpload() {
        return !uploading && hasData;
    }

    public static void recordAsync(String key, String value) {
        TaskExecutor.execute(new RecordAppendTask(key, value));
    }

    public static synchronized void upload(RecordCallback recordCallback) {
        synchronized (LocalRecordStore.class) {
            if (canUpload()) {
                if (recordCallback != null && isMarkerAbsent()) {
                    uploading = true;
                    TaskExecutor.execute(new RecordUploadTask(recordCallback));
                }
            }
        }
    }

    public static void setMarker(boolean mark) {
        File markerFile = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 145));
        File noMarkerFile = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 148));
        try {
            if (mark) {
                markerFile.createNewFile();
                if (noMarkerFile.exists()) {
                    noMarkerFile.delete();
                    return;
                }
                return;
            }
            noMarkerFile.createNewFile();
            if (markerFile.exists()) {
                markerFile.delete();
            }
        } catch (IOException e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 97) + mark + HexDecryptUtils.decrypt(new byte[]{}, 177), e);
        }
    }
}
