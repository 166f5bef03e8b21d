package ads.core.data.info.log;

import android.os.SystemClock;

import app.base.module.bus.task.TaskExecutor;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Date;

public class TimeSync {
    public static String tag = "DNTimeUtils";

    public static TimeSync instance;
    public String[] hosts = {};
    public boolean synced = false;
    public volatile long syncedElapsed;
    public volatile long syncedWall;

    public static TimeSync getInstance() {
        if (instance == null) {
            instance = new TimeSync();
        }
        return instance;
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // Queries the hosts in turn until one answers, then records the offset between device and server time.
    public void sync() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NtpClient ntpClient = new NtpClient();
                for (String host : TimeSync.this.hosts) {
                    if (ntpClient.requestTime(host, 30000)) {
                        long seconds = ((ntpClient.getCorrectedTime() + SystemClock.elapsedRealtime()) - ntpClient.getSyncElapsedRealtime()) / 1000L;
                        Logger2.log(TimeSync.tag, Base64DecryptUtils.decrypt(new byte[]{}, 142) + seconds);
                        TimeSync.this.syncedWall = System.currentTimeMillis() + ntpClient.getClockOffset();
                        TimeSync.this.syncedElapsed = SystemClock.elapsedRealtime();
                        TimeSync.this.synced = true;
                        return;
                    }
                }
            }
        });
    }

    public Date getCurrentDate() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.syncedElapsed == 0L) {
            return new Date((System.currentTimeMillis() - SystemClock.elapsedRealtime()) + elapsedRealtime);
        }
        return new Date((elapsedRealtime - this.syncedElapsed) + this.syncedWall);
    }
}
