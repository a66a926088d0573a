/*
 * Implements WorkExecutionListener by handing each start and stop to a task executor, so none of
 * them runs on the caller's thread. A start calls the processor's startWork with the given extras,
 * and a stop runs a StopWorkRunnable with the processor, the work token and the reason.
 */
package work.internal;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.concurrent.TaskExecutors;

import workutils.StopWorkRunnable;

public final class WorkLauncher implements WorkExecutionListener {

	@NonNull
	public final Sentinel processor;
	@NonNull
	public final TaskExecutors taskExecutor;

	public WorkLauncher(@NonNull Sentinel processor, @NonNull TaskExecutors taskExecutor) {
		this.processor = processor;
		this.taskExecutor = taskExecutor;
	}

	@Override
	public void startWork(@NonNull WorkToken workSpec, WorkerParameters.RuntimeExtras params) {
		// The extras may be null, as startWorkWithoutParams passes.
		taskExecutor.execute(() -> processor.startWork(workSpec, params));
	}

	@Override
	public void stopWork(@NonNull WorkToken workSpec, int reason) {
		taskExecutor.execute(new StopWorkRunnable(processor, workSpec, false, reason));
	}
}
