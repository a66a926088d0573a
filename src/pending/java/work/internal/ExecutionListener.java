/*
 * Callback told that a dispatched request has finished and whether it must be rescheduled.
 */
package work.internal;

import androidx.annotation.NonNull;

import model.Dispatcher;

public interface ExecutionListener {

	void onExecutionFinished(
							  @NonNull Dispatcher request, boolean needsReschedule );
}
