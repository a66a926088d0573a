/*
 * Its only work is posting message 1 with no payload.
 */
package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.framework.taskworker.TaskBase;

public class SmsSendRetryTriggerTask extends TaskBase
{

	@Override
	public void doWork()
	{
		sendMessage(1, null);
	}

}
