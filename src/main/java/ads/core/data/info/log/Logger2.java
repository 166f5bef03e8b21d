/*
 * Logging facade that forwards every call to the LogManager singleton with an android.util.Log
 * priority, a tag, the message and an optional throwable. The many aliases collapse onto the five
 * priority methods. log, record, logEvent, logMessage, logValue, logState and logDebug all go to
 * debug, while d, i, w and e go to their matching levels. addAllowedTags likewise hands its list
 * straight to LogManager.
 */
package ads.core.data.info.log;

import android.util.Log;

import app.log.logger.LogManager;

import java.util.List;

public final class Logger2 {
	public static boolean debugEnabled;

	public static void verbose(String tag, String message) {
		// Unlike the other levels, verbose has no throwable overload and always passes null.
		LogManager.getInstance().log(Log.VERBOSE, tag, message, null);
	}

	public static void debug(String tag, String message) {
		debug(tag, message, null);
	}

	public static void info(String tag, String message) {
		info(tag, message, null);
	}

	public static void warn(String tag, String message) {
		warn(tag, message, null);
	}

	public static void error(String tag, String message, Throwable tr) {
		LogManager.getInstance().log(Log.ERROR, tag, message, tr);
	}

	public static void log(String tag, String message) {
		debug(tag, message);
	}

	public static void debug(String tag, String message, Throwable tr) {
		LogManager.getInstance().log(Log.DEBUG, tag, message, tr);
	}

	public static void info(String tag, String message, Throwable tr) {
		LogManager.getInstance().log(Log.INFO, tag, message, tr);
	}

	public static void warn(String tag, String message, Throwable tr) {
		LogManager.getInstance().log(Log.WARN, tag, message, tr);
	}

	public static void error(String tag, String message) {
		error(tag, message, null);
	}

	public static void d(String tag, String message) { debug(tag, message); }

	public static void i(String tag, String message) { info(tag, message); }

	public static void w(String tag, String message) { warn(tag, message); }

	public static void e(String tag, String message) { error(tag, message, null); }

	public static void e(String tag, String message, Throwable tr) { error(tag, message, tr); }

	/**
	 * Passes a null tag along with the message.
	 */
	public static void e(String message) { error(null, message, null); }

	/**
	 * Uses android.util.Log directly, which returns an empty string for a null throwable.
	 */
	public static String getStackTraceString(Throwable tr) { return Log.getStackTraceString(tr); }

	public static void logDebug(String tag, String message) { debug(tag, message); }

	public static void logInfo(String tag, String message) { info(tag, message); }

	public static void logWarn(String tag, String message) { warn(tag, message); }

	public static void logWarning(String tag, String message) { warn(tag, message); }

	public static void logError(String tag, String message) { error(tag, message, null); }

	public static void logError(String tag, String message, Throwable tr) { error(tag, message, tr); }

	public static void logEvent(String tag, String message) { debug(tag, message); }

	public static void logMessage(String tag, String message) { debug(tag, message); }

	public static void logValue(String tag, String message) { debug(tag, message); }

	public static void logState(String tag, String message) { debug(tag, message); }

	public static void record(String tag, String message) { debug(tag, message); }

	/**
	 * Returns the name unchanged, as buildTag does too.
	 */
	public static String makeTag(String name) { return name; }

	public static String buildTag(String name) { return name; }

	public static void addAllowedTags(List<String> allowedTags) {
		// Registers the given tags with LogManager.
		LogManager.getInstance().addAllowedTags(allowedTags);
	}
}
