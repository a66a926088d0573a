package com.quanorix.commoncore.core.taskworker;

import com.quanorix.framework.taskworker.TaskBase;

/**
 * Abstract class with network tasks specific implementations
 *
 */
abstract public class NetworkTask extends TaskBase {

	@Override
	public int getDefaultRetryCount() {
		return 3;
	}

	/**
	 * Retries wait 1000 between attempts, with 3 retries by default through getDefaultRetryCount.
	 */
	public NetworkTask() {
		setRetryAfterTime(1000);
	}

}
