package store.flags.state.cache.data.values;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.a.a.a.a;

public class ApkInstaller {
    public a downloadManager = null;

    public String packageName = null;
    public String signatureHash = null;

    public final Object lock = new Object();

    public static class DownloadListener2 {
        public static final ApkInstaller instance = new ApkInstaller();
    }

    private ApkInstaller() {
    }

    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            downloadManager = a.a_2.a(service);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            downloadManager = null;
        }
    };


    public synchronized String queryService(Context context, String param) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        }
        String result = "";
        if (this.downloadManager == null) {
            Intent intent = new Intent();
            intent.setComponent(
                    new ComponentName(
                            Base64DecryptUtils.decrypt(new byte[]{}, 112),
                            Base64DecryptUtils.decrypt(new byte[]{}, 40)
                    )
            );
            intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 241));
            boolean success = context.bindService(intent, connection, context.BIND_AUTO_CREATE);
            // wait up to three seconds for the service connection callback
            if (success) {
                synchronized (lock) {
                    try {
                        lock.wait(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (downloadManager == null) {
                return "";
            }
            try {
                result = fetchResult(context, param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                result = fetchResult(context, param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public final String fetchResult(Context context, String param) throws RemoteException {
        if (TextUtils.isEmpty((CharSequence)this.packageName)) {
            this.packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(this.signatureHash)) {
            android.content.pm.Signature[] signatures = null;

            try {
                PackageManager e = context.getPackageManager();
                PackageInfo pi = e.getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES);
                signatures = pi.signatures;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }


            String cer = null;

            if (signatures != null && signatures.length > 0) {
                Signature publicKey = signatures[0];

                String sigHashAlgName = HexDecryptUtils.decrypt(new byte[]{}, 127);
                byte[] signatureBytes = publicKey.toByteArray();

                try {
                    MessageDigest e = MessageDigest.getInstance(sigHashAlgName);
                    if (e != null) {
                        byte[] typeCount = e.digest(signatureBytes);
                        StringBuilder sb = new StringBuilder();
                        byte[] bytes = typeCount;
                        int length = typeCount.length;

                        // lowercase two-digit hex per byte
                        for (int i = 0; i < length; ++i) {
                            byte b = bytes[i];
                            sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                        }

                        cer = sb.toString();
                    }
                } catch (NoSuchAlgorithmException ex) {
                    ex.printStackTrace();
                }
            }

            this.signatureHash = cer;
        }
        String result = ((a.a_2.a_3) this.downloadManager).a(this.packageName, this.signatureHash, param);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public boolean isPackageInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = Base64DecryptUtils.decrypt(new byte[]{}, 146);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1 ? true : false;
            } else {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                return packageInfo != null && packageInfo.versionCode >= 1 ? true : false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
