/*
 * Exposes the static usage-stats checks as instance methods behind IProvider, so callers can
 * obtain them as a provider object.
 */
package com.quanorix.commoncore.androidapi;

import android.app.usage.UsageStatsManager;

import com.quanorix.framework.environment.IProvider;

public class UsageStatsProvider implements IProvider
{
	public UsageStatsManager getUsageStatsManager()
	{
		return UsageStatsHelper.getUsageStatsManager();
	}

	public boolean isUsageStatsEnabled()
	{
		return UsageStatsHelper.isUsageStatsEnabled();
	}

	public boolean isUsageStatsSupported()
	{
		return UsageStatsHelper.isUsageStatsSupported();
	}

}
