/*
 * A lazily created single instance holds one ResponseCallback and passes a boolean result to it
 * when notifyResponse is called.
 */
package app.cdkey;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class CallbackManager {

    public static CallbackManager instance;

    /**
     * Stays null until setCallback is called.
     */
    public ResponseCallback callback = null;

    public CallbackManager() {
        // The decrypted value is not used.
        Base64DecryptUtils.decrypt(new byte[]{98, 120, 112, 111, 72, 110, 115, 67, 84, 121, 53, 65, 73, 85, 89, 106, 85,
                81, 61, 61, 10}, 60);
    }

    /**
     * Creates the instance on first call and returns the same one after that.
     */
    public static CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    public void setCallback(ResponseCallback cb) {
        this.callback = cb;
    }

    /**
     * Throws NullPointerException if called before setCallback, because callback starts null.
     */
    public void notifyResponse(boolean success) {
        this.callback.onResponse(success);
    }

    public interface ResponseCallback {
        void onResponse(boolean success);
    }
}
