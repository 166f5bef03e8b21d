package app.log.logger;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 日志开关打印管理者
 *
 */
public class LogManager {

    public static ReentrantLock lock = new ReentrantLock();

    public static volatile LogManager instance;

    public AndroidLogPrinter androidPrinter = new AndroidLogPrinter();

    public LogPrinter printer;

    /**
     * 单例获取当前管理者
     */
    public static LogManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new LogManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * 添加白名单
     */
    public void addAllowedTags(List<String> tags) {
        AndroidLogPrinter.addAllowedTags(tags);
    }


    /**
     * 设置开关
     */
    public void setLogEnabled(boolean enabled) {
        if (androidPrinter != null) {
            androidPrinter.setLogEnabled(enabled);
        }
    }

    /**
     * 打印
     */
    public void log(int type, String tag, String msg, Throwable tr) {
        if (printer != null) {
            printer.print(type, tag, msg, tr);
        }
        if (androidPrinter != null && !TextUtils.isEmpty(msg)) {
            // 按3000字符分段打印，最后一段包含剩余全部内容
            int limitCount = 3000;
            int count = (msg.length() / limitCount);
            if (count >= 1) {
                for (int i = 0; i < count; i++) {
                    String sub;
                    if (i == count - 1) {
                        sub = msg.substring(limitCount * i);
                    } else {
                        sub = msg.substring(limitCount * i, limitCount * (i + 1));
                    }
                    androidPrinter.print(type, tag, sub, tr);
                }
            } else {
                androidPrinter.print(type, tag, msg, tr);
            }
        }
    }
}
