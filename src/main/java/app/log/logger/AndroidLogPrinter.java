package app.log.logger;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 手机系统日志打印
 *
 */
public class AndroidLogPrinter implements LogPrinter {

    public boolean logEnabled = true;
    public String prefix;
    public String globalTag;
    public static HashMap<String, String> allowedTags = new HashMap<>();

    public AndroidLogPrinter() {
        this.prefix = Base64DecryptUtils.decrypt(new byte[]{}, 74);
        this.globalTag = Base64DecryptUtils.decrypt(new byte[]{}, 18);
    }

    public static void addAllowedTags(List<String> novels) {
        if (novels != null && novels.size() > 0) {
            for (int i = 0; i < novels.size(); i++) {
                allowedTags.put(novels.get(i), "");
            }
        }
    }

    @Override
    public void print(int type, String tag, String msg, Throwable tr) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
                && tag.getBytes().length > 23) {
            tag = Base64DecryptUtils.decrypt(
                    new byte[]{}, 145);
        }
        boolean globalFlag = android.util.Log.isLoggable(globalTag, type);
        boolean tagFlag = android.util.Log.isLoggable(tag, type);
        if ((allowedTags == null || allowedTags.containsKey(tag))
                || (logEnabled || globalFlag || tagFlag)) {
            if (globalFlag) { // 设置了全局动态的值
                StackTraceElement callElement = Thread.currentThread().getStackTrace()[5];
                String callClassName = callElement.getClassName();
                String callMethodName = callElement.getMethodName();
                int callLineNumber = callElement.getLineNumber();
                msg = callClassName.substring(callClassName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 96)) + 1) + Base64DecryptUtils.decrypt(new byte[]{}, 50)
                        + callMethodName + Base64DecryptUtils.decrypt(new byte[]{}, 177)
                        + callLineNumber + HexDecryptUtils.decrypt(new byte[]{0x11}, 49)
                        + msg;
            }
            tag = prefix + tag;
            switch (type) {
                case android.util.Log.VERBOSE:
                    android.util.Log.v(tag, msg, tr);
                    break;
                case android.util.Log.DEBUG:
                    android.util.Log.d(tag, msg, tr);
                    break;
                case android.util.Log.INFO:
                    android.util.Log.i(tag, msg, tr);
                    break;
                case android.util.Log.WARN:
                    android.util.Log.w(tag, msg, tr);
                    break;
                case android.util.Log.ERROR:
                    android.util.Log.e(tag, msg, tr);
                    break;
                default:
                    android.util.Log.i(tag, msg);
                    break;
            }
        }
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }
}
