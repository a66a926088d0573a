/*
 * Posts the updater's progress info as message 1, then sleeps 300, until either framework
 * cancellation or cancel() stops the loop.
 */
package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.nativeapi.common.UpdaterAPI;

public class UpdaterRefreshProgressTask extends TaskBase implements IEnvironmentInjector
{
	public boolean m_isCanceled = false;

	@Override
	public void cancel()
	{
		super.cancel();
		m_isCanceled = true;
	}

	@Override
	public void doWork(Object data)
	{
		while (!isCancellationRequired() && !m_isCanceled)
		{
			// The component is looked up on every pass, and a missing one only skips that pass's
			// message.
			final UpdaterAPI nativeApiUpdater = this.getComponent(UpdaterAPI.class);
			if (nativeApiUpdater != null)
			{
				sendMessage(1, nativeApiUpdater.getUpdateProgressInfo());
			}
			sleep(300);
		}
	}
}
