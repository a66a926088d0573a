/*
 * Checks whether the app holds usage-access permission by asking AppOpsManager for the
 * get-usage-stats operation on its own uid and package. If that check throws, it falls back to
 * querying the last day of usage stats, treating any returned record as proof of access. Every
 * service lookup goes through the application context obtained from ApplicationComponents.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.util.List;

@Deprecated
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UsageStatsHelper
{
	public static Context getApplicationContext()
	{
		return ApplicationComponents.getApplicationContext().getApplicationContext();
	}

	public static boolean isUsageStatsSupported()
	{
		return Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP);
	}

	public static boolean isUsageStatsEnabled()
	{
		if (!isUsageStatsSupported())
			return false;

		try
		{
			Context applicationContext = getApplicationContext();
			AppOpsManager appOps = (AppOpsManager) applicationContext.getSystemService(Context.APP_OPS_SERVICE);
			// Only MODE_ALLOWED counts as enabled; any other mode, such as the default or ignored
			// mode, gives false.
			int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), applicationContext.getPackageName());
			return (mode == AppOpsManager.MODE_ALLOWED);
		}
		catch (Exception e)
		{
			Logger.error(UsageStatsHelper.class, e.getLocalizedMessage());
			// Fallback: a non-empty usage query can only succeed when access is granted.
			return wasAnyAppUsedWithinLastDay();
		}
	}

	public static boolean wasAnyAppUsedWithinLastDay()
	{
		try
		{
			UsageStatsManager m = getUsageStatsManager();

			if (m != null)
			{
				long time = System.currentTimeMillis();
				// 86400000 ms is 24 hours, so the query spans the day ending now; a null manager,
				// an empty list or any Throwable gives false.
				List<UsageStats> stats = m.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 86400000, time);

				if (stats != null && stats.size() > 0)
					return true;
			}
		}
		catch (Throwable ex)
		{
			Logger.error(UsageStatsHelper.class, "wasAnyAppUsedWithinLastDay() exception", ex);
		}

		return false;
	}

	public static UsageStatsManager getUsageStatsManager()
	{
		return (UsageStatsManager) getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
	}

}
