/*
 * Base Activity for the registration and real-name login screens. It offers three ready-made
 * Runnables that each show a toast when run, meant to be posted with a delay through handler. The
 * static callback is shared by every screen that extends this class.
 */
package app.net.report;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.fy.hbwq.mi.R;

/**
 * 注册页与实名登录页的基类：提示、输入后的延时提示与结果回调
 */
public class ToastActivity extends Activity {

    /**
     * 宿主设置：注册成功时保存账号，实名登录成功时回传手机号
     */
    public static AccountCallback callback;

    /**
     * Never assigned in this class; a subclass must create it before posting the Runnables.
     */
    public Handler handler;
    public ProgressDialog progressDialog;
    /**
     * 身份证号的校验结果
     */
    public String message = "";

    public final Runnable showFirstToast = new Runnable() {
        @Override
        public void run() {
            showToast(getString(R.string.toast_account_format));
        }
    };

    public final Runnable showSecondToast = new Runnable() {
        @Override
        public void run() {
            showToast(getString(R.string.toast_password_mismatch));
        }
    };

    /**
     * Reads message when it runs, not when it is posted, so message must be set before the delay
     * ends.
     */
    public final Runnable showCurrentMessage = new Runnable() {
        @Override
        public void run() {
            showToast(message);
        }
    };

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public interface AccountCallback {
        void saveAccount(String account);

        void onResult(String phone);
    }
}
