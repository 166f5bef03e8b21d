/*
 * Static helpers that post runnables to one shared Handler, the instance returned by
 * MessageBus.getInstance(). Tasks therefore run on whatever thread that Handler's looper serves.
 */
package ads.core.data.info.log;

import android.os.Handler;

import ads.core.data.info.MessageBus;

public class DelayedTaskRunner {
	public static Handler getHandler() {
		return HandlerHolder.getHandler();
	}

	public static void post(Runnable runnable) {
		HandlerHolder.getHandler().post(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		HandlerHolder.getHandler().postDelayed(runnable, delayMillis);
	}

	public static class HandlerHolder {
		/**
		 * Assigned when HandlerHolder is first initialized, so MessageBus is first touched on
		 * first use.
		 */
		public static final Handler HANDLER = MessageBus.getInstance();

		public static Handler getHandler() {
			return HANDLER;
		}
	}
}
