package com.quanorix.utilities;

import android.os.Looper;

import com.quanorix.logger.Logger;

/**
 * Checks of the calling thread, and sleeping that does not throw.
 */
public class ThreadUtils {

	/**
	 * @return true when called on the main (UI) thread
	 */
	public static boolean checkUiThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/**
	 * @return true when called on any thread other than the main (UI) thread
	 */
	public static boolean checkBackgroundThread() {
		return !checkUiThread();
	}

	/**
	 * Sleeps for the given time; an interruption is logged instead of thrown.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Logger.warning(ThreadUtils.class, e);
		}
	}
}
