package ads.core.data.info.log;

import android.util.Log;

import app.log.logger.LogManager;

import java.util.List;

public final class Logger2 {
	public static void verbose(String tag, String message) {
		LogManager.getInstance().log(Log.VERBOSE, tag, message, null);
	}

	public static void debug(String tag, String message) {
		LogManager.getInstance().log(Log.DEBUG, tag, message, null);
	}

	public static void info(String tag, String message) {
		LogManager.getInstance().log(Log.INFO, tag, message, null);
	}

	public static void warn(String tag, String message) {
		LogManager.getInstance().log(Log.WARN, tag, message, null);
	}

	public static void error(String tag, String message, Throwable tr) {
		LogManager.getInstance().log(Log.ERROR, tag, message, tr);
	}

	public static void log(String tag, String message) {
		debug(tag, message);
	}

	public static void addAllowedTags(List<String> allowedTags) {
		LogManager.getInstance().addAllowedTags(allowedTags);
	}
}
