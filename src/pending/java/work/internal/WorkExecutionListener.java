package work.internal;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Implementors supply only startWork and stopWork; every default method forwards to them.
 */
public interface WorkExecutionListener {
	void startWork(@NonNull WorkToken workSpec, WorkerParameters.RuntimeExtras params);

	void stopWork(@NonNull WorkToken workSpec, int reason);

	/**
	 * Starts work without runtime extras
	 *
	 * @param workSpec work
	 */
	default void startWorkWithoutParams(@NonNull WorkToken workSpec) {
		// Implementations of startWork must accept null extras.
		startWork(workSpec, null);
	}

	/**
	 * Stops work
	 *
	 * @param workSpec work
	 * @param reason stop reason
	 */
	default void stopWorkWithReason(@NonNull WorkToken workSpec, int reason) {
		stopWork(workSpec, reason);
	}

	/**
	 * Stop work without specific reason
	 *
	 * @param workSpec work
	 */
	default void stopWorkWithDefaultReason(@NonNull WorkToken workSpec) {
		stopWork(workSpec, -512);
	}

}
