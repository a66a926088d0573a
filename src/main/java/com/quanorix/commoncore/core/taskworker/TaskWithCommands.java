package com.quanorix.commoncore.core.taskworker;

import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.framework.taskworker.TaskBase;

/**
 * Command pattern supported task
 */
abstract public class TaskWithCommands<T> extends TaskBase implements IQueueableTask {

	/**
	 * Default implementation, note please call super.doWork(param) in case you overrode this.
	 */
	@Override
	public void doWork(Object param) {

		// A null param sends no message. The cast is unchecked, so a mismatched type only fails
		// inside processCommand.
		if (param != null) {
			T command = (T) param;
			// message 0 on success, 1 on failure
			sendMessage(processCommand(command) == false ? 1 : 0, param);
		}
	}

	/**
	 * Hide
	 */
	@Override
	public void doWork() {
		// hiding
	}

	/**
	 * Process command
	 *
	 * @param command
	 * @return true in case of success
	 */
	abstract public boolean processCommand(T command);
}
