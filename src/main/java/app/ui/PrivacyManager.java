package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pelrenor.AgeGateActivity;

import java.lang.ref.WeakReference;

public class PrivacyManager {
    public static PrivacyManager instance;

    public WeakReference<Context> contextRef;

    public PermissionCallback callback;

    public PrivacyManager(Context context) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public static PrivacyManager getInstance(Context context){
        if(instance == null){
            instance = new PrivacyManager(context);

        }
        return instance;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    public static void requestPermission(@NonNull Activity activity, int code, @NonNull PermissionCallback callback) {
        if (!PrivacyManager.getInstance(activity).isAgreed()) {
            PrivacyManager.getInstance(activity).callback = callback;
            Intent intent = new Intent(activity, AgeGateActivity.class);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 37), code);
            activity.startActivity(intent);
        } else {
            callback.onGranted();
        }
    }

    public void markAgreed() {
        if(contextRef.get() != null){
            SharedPreferences prefs = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 78), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 115), true);
            editor.commit();
        }
    }

    public boolean isAgreed() {
        if (contextRef.get() != null) {
            SharedPreferences prefs = contextRef.get().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 170), Context.MODE_PRIVATE);
            return prefs.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 86), false);
        }
        return false;
    }

    public void revokeAgreement() {
        if(contextRef.get() != null){
            SharedPreferences prefs = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 20), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 56), false);
            editor.commit();
        }
    }

}
