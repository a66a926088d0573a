/*
 * Logs a Throwable at error level under a fixed message key, exposed as a shared Consumer through
 * INSTANCE.
 */
package passwordprotection;

import functional2.Consumer;

import com.quanorix.logger.loggerv2.Logger;

public final class ErrorLogger implements Consumer {
	public static final ErrorLogger INSTANCE = new ErrorLogger();

	@Override
	public void accept(Object obj) {
		// An argument that is not a Throwable fails this cast with ClassCastException.
		logError((Throwable) obj);
	}

	public final void logError(Throwable error) {
		Logger.asError().set(error).log("48361dfa953f63e17152a8d7b83216dfd7501df6bb2e8a75c9a5a87fef592aeb");
	}
}
