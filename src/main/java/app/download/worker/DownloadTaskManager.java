package app.download.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.core.data.info.log.PrefsUtils;
import ads.core.data.info.log.Logger2;
import app.notification.NotificationHelper;

public class DownloadTaskManager {
    public static DownloadTaskManager instance;
    public Context context;
    public HashMap<String, Boolean> retryFlags;
    public HashMap<String, Boolean> notifyFlags;
    public HashMap<Long, TaskEventListener> listeners;
    public HashMap<Long, TaskInfo> taskInfos;

    public DownloadTaskManager(Context context) {
        this.context = context;
        this.taskInfos = new HashMap<>();
        this.retryFlags = new HashMap<>();
        this.notifyFlags = new HashMap<>();
        this.listeners = new HashMap<>();
        EventBus.getDefault().register(this);
    }

    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager(context);
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent taskEvent) {
        TaskEventListener taskEventListener;
        if (taskEvent != null && (taskEventListener = this.listeners.get(Long.valueOf(taskEvent.getTaskId()))) != null) {
            taskEventListener.onTaskEvent(taskEvent);
        }
    }

    public long addTask(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return 0;
        }
        String url = TaskInfo.getUrl(taskInfo);
        this.retryFlags.put(url, TaskInfo.isAllowRetry(taskInfo));
        this.notifyFlags.put(url, TaskInfo.isShowNotification(taskInfo));
        // Tasks without a name fall back to the current timestamp
        if (TextUtils.isEmpty(TaskInfo.getName(taskInfo))) {
            taskInfo.setName(String.valueOf(System.currentTimeMillis()));
        }
        return startTask(taskInfo);
    }

    public void addListener(long taskId, TaskEventListener taskEventListener) {
        this.listeners.put(Long.valueOf(taskId), taskEventListener);
    }

    public final long startTask(TaskInfo taskInfo) {
        String fileName;
        File file;
        String url = TaskInfo.getUrl(taskInfo);
        String directory = TaskInfo.getDirectory(taskInfo);
        String name = TaskInfo.getName(taskInfo);
        if (url.indexOf(Base64DecryptUtils.decrypt(new byte[0], 195)) != -1) {
            fileName = url.substring(url.lastIndexOf(HexDecryptUtils.decrypt(new byte[0], 23)) + 1);
        } else {
            fileName = "";
        }
        if (fileName.contains(HexDecryptUtils.decrypt(new byte[0], 153))) {
            fileName = fileName.replaceAll(HexDecryptUtils.decrypt(new byte[0], 149), "");
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[0], 152), Base64DecryptUtils.decrypt(new byte[0], 53) + fileName);
        if (!TextUtils.isEmpty(directory)) {
            file = new File(directory, fileName);
        } else {
            file = new File(getDownloadDir(this.context), fileName);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // The task id is derived from a hash of the url; an existing task with the same id is replaced
        long taskId = (int) (NotificationHelper.getInstance(this.context).hashBytes(url.getBytes()) & ~0L);
        if (this.taskInfos.containsKey(Long.valueOf(taskId))) {
            cancelTask(taskId);
        }
        this.taskInfos.put(Long.valueOf(taskId), taskInfo);
        Data data = new Data.Builder().putString(HexDecryptUtils.decrypt(new byte[0], 12), url).putString(HexDecryptUtils.decrypt(new byte[0], 66), file.getPath()).putLong(HexDecryptUtils.decrypt(new byte[0], 178), taskId).putBoolean(HexDecryptUtils.decrypt(new byte[0], 100), TaskInfo.isShowNotification(taskInfo)).putInt(Base64DecryptUtils.decrypt(new byte[0], 195), TaskInfo.getThreadCount(taskInfo)).putInt(HexDecryptUtils.decrypt(new byte[0], 190), TaskInfo.getMaxRetries(taskInfo)).putBoolean(Base64DecryptUtils.decrypt(new byte[0], 199), TaskInfo.isAllowRetry(taskInfo)).putString(Base64DecryptUtils.decrypt(new byte[0], 1), name).putString(HexDecryptUtils.decrypt(new byte[0], 242), TaskInfo.getExtraData(taskInfo)).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class).addTag(String.valueOf(taskId)).setInputData(data).build();
        WorkManager.getInstance(this.context).enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, request);
        PrefsUtils.logEvent(HexDecryptUtils.decrypt(new byte[0], 180), HexDecryptUtils.decrypt(new byte[0], 68), String.valueOf(taskId));
        return taskId;
    }

    public final String getDownloadDir(@NonNull Context context) {
        StringBuilder sb = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        sb.append(externalCacheDir.getPath());
        sb.append(Base64DecryptUtils.decrypt(new byte[0], 139));
        return sb.toString();
    }

    public void cancel(String url) {
        long taskId;
        try {
            // Look up the task id registered for this url, 0 if none
            if (this.taskInfos != null) {
                Iterator<Long> it = this.taskInfos.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        taskId = 0;
                        break;
                    }
                    taskId = it.next().longValue();
                    String taskUrl = TaskInfo.getUrl(this.taskInfos.get(Long.valueOf(taskId)));
                    if (!TextUtils.isEmpty(taskUrl) && url.equals(taskUrl)) {
                        break;
                    }
                }
            } else {
                taskId = 0;
            }
            if (!(this.notifyFlags == null || !this.notifyFlags.containsKey(url) || !this.notifyFlags.get(url).booleanValue())) {
                NotificationHelper.getInstance(this.context).cancelByKey(url);
            }
            WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(taskId));
            if (!(this.listeners == null || !this.listeners.containsKey(Long.valueOf(taskId)))) {
                this.listeners.remove(Long.valueOf(taskId));
            }
            if (this.taskInfos != null && this.taskInfos.containsKey(Long.valueOf(taskId))) {
                this.taskInfos.remove(Long.valueOf(taskId));
            }
            if (this.retryFlags != null && this.retryFlags.containsKey(url)) {
                this.retryFlags.remove(url);
            }
            if (this.notifyFlags != null && this.notifyFlags.containsKey(url)) {
                this.notifyFlags.remove(url);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    public final void cancelTask(long taskId) {
        WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(taskId));
        if (this.listeners != null && this.listeners.containsKey(Long.valueOf(taskId))) {
            this.listeners.remove(Long.valueOf(taskId));
        }
    }

    public interface TaskEventListener {
        void onTaskEvent(TaskEvent taskEvent);
    }

    public static class TaskInfo {
        public boolean allowRetry;
        public String directory = "";
        public String extraData = "";
        public int maxRetries = 1;
        public String name;
        public boolean showNotification;
        public int threadCount = 1;
        public String url;

        public TaskInfo(String url) {
            this.url = url;
        }

        public TaskInfo setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public TaskInfo setName(String name) {
            this.name = name;
            return this;
        }

        public TaskInfo setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public TaskInfo setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public TaskInfo setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public TaskInfo setAllowRetry(boolean allowRetry) {
            this.allowRetry = allowRetry;
            return this;
        }

        public static String getUrl(TaskInfo taskInfo) {
            return taskInfo.url;
        }

        public static String getDirectory(TaskInfo taskInfo) {
            return taskInfo.directory;
        }

        public static String getName(TaskInfo taskInfo) {
            return taskInfo.name;
        }

        public static boolean isAllowRetry(TaskInfo taskInfo) {
            return taskInfo.allowRetry;
        }

        public static int getThreadCount(TaskInfo taskInfo) {
            return taskInfo.threadCount;
        }

        public static int getMaxRetries(TaskInfo taskInfo) {
            return taskInfo.maxRetries;
        }

        public static boolean isShowNotification(TaskInfo taskInfo) {
            return taskInfo.showNotification;
        }

        public static String getExtraData(TaskInfo taskInfo) {
            return taskInfo.extraData;
        }
    }
}
