package app.log.logger;

/**
 * 日志打印接口
 *
 */
public interface LogPrinter {

    void print(int type, String tag, String msg, Throwable tr);
}
