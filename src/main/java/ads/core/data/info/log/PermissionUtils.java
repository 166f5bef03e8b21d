/*
 * Checks and requests Android permissions: whether the manifest declares one, whether a set is
 * granted, and a request from an Activity. hasPermission uses ContextCompat on Marshmallow and
 * later, where permissions are granted at runtime, and falls back to
 * PackageManager.checkPermission on older versions.
 */
package ads.core.data.info.log;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
	public static boolean isRuntimePermissionSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean isPermissionDeclared(Context context, String permission) {
		try {
			String packageName = context.getPackageName();
			// GET_PERMISSIONS fills requestedPermissions; if the package can't be found, the
			// exception is swallowed and false is returned.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			String[] requestedPermissions = packageInfo.requestedPermissions;
			if (requestedPermissions != null) {
				for (String requestedPermission : requestedPermissions) {
					if (requestedPermission.equals(permission)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return false;
	}

	public static boolean hasAllPermissions(Context context, String... permissions) {
		// Stops at the first permission not granted; an empty argument list yields true.
		for (String permission : permissions) {
			if (!hasPermission(context, permission)) {
				return false;
			}
		}
		return true;
	}

	public static void requestPermissions(Activity activity, String... permissions) {
		// A null or empty array skips the request entirely.
		if (permissions != null && permissions.length > 0) {
			try {
				// The result arrives in the activity's onRequestPermissionsResult with request
				// code 1; exceptions are ignored, so callers get no failure signal.
				ActivityCompat.requestPermissions(activity, permissions, 1);
			} catch (Exception e) {
				// ignore
			}
		}
	}

	public static boolean hasPermission(Context context, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
		} else {
			return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}
	}
}
