/*
 * Finds the current process name by trying three sources in order, moving to the next whenever one
 * returns an empty string. It first calls a static method by reflection on a class named by a
 * decoded string. Next it reads up to 256 bytes from a decoded file path, and last it matches this
 * pid against ActivityManager's running processes. isMainProcess compares the result with the
 * package name.
 */
package ads.core.data.info.log;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
	public static String getProcessName(Context context) {
		String processName = getProcessNameFromReflection(context);
		if (processName.isEmpty()) {
			processName = readCmdline();
			if (processName.isEmpty()) {
				processName = getProcessNameFromActivityManager(context);
			}
		}
		return processName;
	}

	public static boolean isMainProcess(Context context) {
		String packageName = context.getPackageName();
		String processName = getProcessName(context);
		// The length check makes an empty result count as not the main process.
		return packageName.equals(processName) && processName.length() > 0;
	}

	public static String readCmdline() {
		String path = HexDecryptUtils.decrypt(new byte[]{}, 178);
		FileInputStream inputStream = null;
		byte[] buffer = new byte[256];
		try {
			inputStream = new FileInputStream(path);
			int idx = 0;
			while (true) {
				int bytesRead = inputStream.read();
				// Stops at a zero byte, at end of stream (-1), or once 256 bytes are stored, so
				// only text before the first NUL is kept. Example: bytes a, b, 0, c give "ab".
				if ((bytesRead > 0) && (idx < 256)) {
					buffer[idx++] = (byte) bytesRead;
				} else {
					break;
				}
			}
			if (idx > 0) {
				// An unsupported charset name throws, which is caught, and the method then returns
				// an empty string.
				return new String(buffer, 0, idx, HexDecryptUtils.decrypt(new byte[]{}, 250));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public static String getProcessNameFromReflection(Context context) {
		Class<?> activityThread;
		try {
			String activityThreadStr = Base64DecryptUtils.decrypt(new byte[]{}, 90);
			activityThread = Class.forName(activityThreadStr, false, Application.class.getClassLoader());

			String curProcessStr = Base64DecryptUtils.decrypt(new byte[]{}, 248);
			//noinspection JavaReflectionMemberAccess,DiscouragedPrivateApi
			Method currentProcess = activityThread.getDeclaredMethod(curProcessStr);
			currentProcess.setAccessible(true);

			// A null receiver means a static, no-argument method; a result that isn't a String
			// falls through to an empty string.
			Object obj = currentProcess.invoke(null);
			if (obj instanceof String) {
				return (String) obj;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getProcessNameFromActivityManager(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 87));
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses may return null; an unlisted pid also yields an empty string.
		if (processes == null) {
			return "";
		}

		for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
			if (processInfo.pid == pid) {
				return processInfo.processName;
			}
		}
		return "";
	}
}
