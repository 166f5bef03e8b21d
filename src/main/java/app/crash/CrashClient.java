package app.crash;

import android.content.Context;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.data.info.log.Logger2;
import app.sdk.stats.StatsTracker;

public class CrashClient implements ICrashClient {

    @Override
    public String onGetCallbackInfo(String path, boolean uploadFilesOrAnr) {
        ArrayList<String> arrayList;
        try {
            Class<?> cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 111));
            Field recordExtensions = cls.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 175));
            recordExtensions.setAccessible(true);
            arrayList = (ArrayList<String>) recordExtensions.get(null);

            Field crashCallback = cls.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 120));
            crashCallback.setAccessible(true);
            final UMCrashCallback umCrashCallback = (UMCrashCallback) crashCallback.get(null);

            Field mContext = cls.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 108));
            mContext.setAccessible(true);
            final Context context = (Context) mContext.get(null);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 37) + arrayList.size() + Base64DecryptUtils.decrypt(new byte[]{}, 21) + umCrashCallback + Base64DecryptUtils.decrypt(new byte[]{}, 205) + context);

            if (!HexDecryptUtils.decrypt(new byte[]{}, 62).equals(path)) {
                if (HexDecryptUtils.decrypt(new byte[]{}, 104).equals(path)) {
                    Method getLogInfo = cls.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 72), Context.class);
                    getLogInfo.setAccessible(true);
                    String forLogInfo = (String) getLogInfo.invoke(null, context);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 59) + forLogInfo);
                    return forLogInfo;
                }
                if (HexDecryptUtils.decrypt(new byte[]{}, 114).equals(path)) {
                    if (umCrashCallback != null) {
                        String err = umCrashCallback.onCallback();
                        if (err == null) {
                            return null;
                        }
                        if (err.trim().getBytes().length > 256) {
                            String content = UMCrashUtils.splitByByte(err, 256);
                            return content;
                        } else {
                            return err;
                        }
                    }
                    return null;
                }
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 230) + e);
            return null;
        }

        //拼接json
        String extention;
        try {
            if (arrayList == null || arrayList.size() <= 0) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), 0);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 241));

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                String inArray = arrayList.get(i);
                if (inArray != null) {
                    JSONObject object = new JSONObject();
                    object.put(HexDecryptUtils.decrypt(new byte[]{}, 163), inArray);

                    jsonArray.put(object);
                }
            }
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 121), jsonArray);
            extention = jsonObject.toString();
        } catch (Throwable e) {
            return null;
        }
        try {
            Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 79) + extention);
            return extention;
        } catch (Throwable e) {
            return extention;
        }
    }

    @Override
    public void onLogGenerated(File path, String recordInfo) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 234) + recordInfo + Base64DecryptUtils.decrypt(new byte[]{}, 218) + path.toString());
        StatsTracker.reportError(recordInfo);
    }

    @Override
    public File onBeforeUploadLog(File sendFile) {
        return sendFile;
    }

    @Override
    public void onAddCrashStats(String recordType, int currentCount, int totalCount) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 190) + recordType + Base64DecryptUtils.decrypt(new byte[]{}, 23) + currentCount + HexDecryptUtils.decrypt(new byte[]{}, 161) + totalCount);
    }

    @Override
    public void onCrashRestarting(boolean crashFromClientProcess) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 66) + crashFromClientProcess);
    }


    @Override
    public void onClientProcessLogGenerated(String logType, File originFile, String targetFilePath) {
    }
}
