package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import ads.core.data.info.log.AppState;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.PrefsUtils;
import app.notification.NotificationHelper;

public class DownloadWorker extends ListenableWorker {
    public OkHttpClient client;
    public RandomAccessFile outputFile;
    public long downloadedLength;
    public Call call;
    public int lastProgress; // Biến để lưu trữ progress trước đó

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        super.onStopped();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 202));
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> doWork(completer));
    }

    private Object doWork(CallbackToFutureAdapter.Completer<Result> completer) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                completer.setException(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                completer.set(Result.success());
            }
        };

        Data inputData = getInputData();
        String downloadUrl = inputData.getString(Base64DecryptUtils.decrypt(new byte[]{}, 237));
        String saveFolderPath = inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 211));
        boolean showNotify_Progress = inputData.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 192), false);
        int iconSmall = inputData.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 97), 1);
        int iconStartup = inputData.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 234), 1);
        long id = inputData.getLong(HexDecryptUtils.decrypt(new byte[]{}, 177), -1);
        boolean isHidden = inputData.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 206), true);

        // goi startDownload
        startDownload(downloadUrl, saveFolderPath, id,
                inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 143)),
                inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 27)),
                showNotify_Progress, isHidden, iconSmall, iconStartup,
                callback);

        return callback;
    }

    public void startDownload(
            String downloadUrl, String saveFolderPath,
            long id, String title, String content, boolean showNotify_Progress, boolean isHidden, int iconSmall, int iconStartup,
            Callback callback) {

        //show file
        File fileToSave = new File(saveFolderPath + HexDecryptUtils.decrypt(new byte[]{}, 95));
        String path = HexDecryptUtils.decrypt(new byte[]{}, 188) + fileToSave.getPath();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 245), path);

        // Open the file for appending if it exists
        if (fileToSave.exists() && !fileToSave.isDirectory()) {
            try {
                outputFile = new RandomAccessFile(fileToSave, Base64DecryptUtils.decrypt(new byte[]{}, 191));
                downloadedLength = outputFile.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
                return;
            } catch (IOException e) {
                callback.onFailure(null, e);
                return;
            }
        } else {
            downloadedLength = 0;
        }

        String message = HexDecryptUtils.decrypt(new byte[]{}, 204) + downloadedLength;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 145), message);

        // start duwnload
        client = new OkHttpClient();
        Request request = new Request.Builder().url(downloadUrl).header(
                Base64DecryptUtils.decrypt(new byte[]{}, 245),
                Base64DecryptUtils.decrypt(new byte[]{}, 248) + downloadedLength + HexDecryptUtils.decrypt(new byte[]{}, 68)).build();
        call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postEvent(new TaskEvent(id, 3, (int) id, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {

                int code = response.code();
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 164) + code;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 5), msg);

                if (code == HttpURLConnection.HTTP_OK) {
                    // the server sent the whole file: write it from the start
                    downloadedLength = 0;
                }
                if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = null;
                    try {
                        byte[] buff = new byte[2048];
                        int count = 0;

                        //start downloading
                        long progressLength = response.body().contentLength();
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 223) + progressLength);

                        recordDownload(showNotify_Progress, title, content, iconSmall, iconStartup, downloadUrl);
                        //show Notification
                        postEvent(new TaskEvent(id, 0, 0, (int) (1.0f * progressLength / progressLength * 100)));

                        //download
                        inputStream = response.body().byteStream();
                        long startBytes;
                        if (outputFile == null)
                            outputFile = new RandomAccessFile(fileToSave, Base64DecryptUtils.decrypt(new byte[]{}, 203));

                        startBytes = downloadedLength;
                        long total = downloadedLength + progressLength;
                        outputFile.seek(startBytes);
                        while ((count = inputStream.read(buff)) != -1) {

                            // caculuator
                            startBytes += count;
                            outputFile.write(buff, 0, count);

                            int progress = (int) (((float) startBytes / total) * 100);
                            // nếu progress lớn hơn progress trước đó
                            if (progress > lastProgress) {
                                // cập nhật progress mới nhất
                                lastProgress = progress;

                                long position = outputFile.getFilePointer();
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 233) + progress);
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 231) + position);

                                saveProgress(progress, downloadUrl, showNotify_Progress);
                                postEvent(new TaskEvent(id, 1, progress, position));
                            }
                        }
                        finishDownload(fileToSave.getPath(), downloadUrl, showNotify_Progress, isHidden);
                        postEvent(new TaskEvent(id, 2, fileToSave.getPath()));
                        callback.onResponse(call, response);

                    } catch (IOException e) {
                        // Handle the exception
                        postEvent(new TaskEvent(id, 3, (int) id, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Close the input stream and output file in a finally block to ensure they are always closed
                        try {
                            if (inputStream != null)
                                inputStream.close();
                            if (outputFile != null)
                                outputFile.close();
                        } catch (IOException ignored) {
                        }
                    }
                } else {

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 251) + responseBody.toString());
                    }

                    IOException e = new IOException(response.message());
                    postEvent(new TaskEvent(id, 3, (int) id, e.getMessage()));
                    callback.onFailure(call, e);
                }
            }
        });
    }

    public void postEvent(TaskEvent event) {
        EventBus.getDefault().post(event);
    }

    public final void recordDownload(boolean showNotify, String label, String content, int iconSmall, int iconStartup, String name) {
        // show notify
        if (showNotify)
            NotificationHelper.getInstance(getApplicationContext()).showNotification(label, content, name, iconSmall, iconStartup);
    }

    public final void saveProgress(int progress, String url, boolean showNotify_Progress) {
        if (showNotify_Progress)
            NotificationHelper.getInstance(getApplicationContext()).updateProgress(progress, url);
    }

    public final void finishDownload(String path, String url, boolean showNotify_Progress, boolean isHidden) {
        File fileToSave = new File(path);
        if (showNotify_Progress)
            NotificationHelper.getInstance(getApplicationContext()).showCompleted(fileToSave, url);
        PrefsUtils.saveString(Base64DecryptUtils.decrypt(new byte[]{}, 233), url, path);
        if (isHidden)
            AppState.scanFile(getApplicationContext(), fileToSave);
    }

}
