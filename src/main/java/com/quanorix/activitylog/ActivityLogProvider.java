/*
 * Forwards activity log items to the ActivityLogServiceModule from ServiceModulesManager, and does
 * nothing when no such module is returned.
 */
package com.quanorix.activitylog;

import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.environment.IProvider;

public class ActivityLogProvider implements IProvider
{
	public void trackActivityItem(ActivityLogItem activityLogItem)
	{
		ActivityLogServiceModule serviceModule = ServiceModulesManager.get(ActivityLogServiceModule.class);
		if (serviceModule != null)
		{
			serviceModule.trackActivityLog(activityLogItem);
		}
	}
}
