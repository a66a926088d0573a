/*
 * Decides whether the app may read usage statistics. hasUsageAccess asks AppOpsManager about the
 * usage-stats op for the app's own uid and package. When the op is left at its default mode, the
 * PACKAGE_USAGE_STATS permission grant decides instead. If the AppOps lookup throws, it falls back
 * to hasRecentUsageStats, which treats any daily usage record from the last 24 hours as proof of
 * access. Both paths reach system services through the application context from getAppContext.
 */
package device2;

import com.quanorix.framework.components.ApplicationComponents;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.List;

import com.quanorix.logger.Logger;

public abstract class UsageStatsUtils {
    public static Context getAppContext() {
        return ApplicationComponents.getApplicationContext().getApplicationContext();
    }

    public static UsageStatsManager getUsageStatsManager() {
        // getSystemService returns null when no service is registered under the name, which is why
        // hasRecentUsageStats checks for null before querying.
        return (UsageStatsManager) getAppContext().getSystemService("usagestats");
    }

    public static boolean hasUsageAccess() {
        if (isUsageStatsSupported()) {
            int mode;
            try {
                Context appContext = getAppContext();
                AppOpsManager appOpsManager = (AppOpsManager) appContext.getSystemService("appops");
                mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), appContext.getPackageName());
                // MODE_DEFAULT: the permission grant decides
                if (mode == 3) {
                    // A result of 0 is PERMISSION_GRANTED.
                    return appContext.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == 0;
                }
            } catch (Exception e) {
                Logger.verbose(UsageStatsUtils.class, e.getLocalizedMessage());
                // Any failure while reading the op, such as a null service, falls back to probing
                // for actual usage data rather than denying outright.
                return hasRecentUsageStats();
            }
            // MODE_ALLOWED
            return mode == 0;
        }
        return false;
    }

    public static boolean isUsageStatsSupported() {
        // Returns true unconditionally, so hasUsageAccess always runs its AppOps check.
        return true;
    }

    public static boolean hasRecentUsageStats() {
        try {
            UsageStatsManager usageStatsManager = getUsageStatsManager();
            if (usageStatsManager != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Interval 0 requests daily buckets, and the window spans the last 86400000 ms,
                // which is 24 hours. A non-empty result is taken as evidence that access works.
                List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(0, currentTimeMillis - 86400000, currentTimeMillis);
                if (queryUsageStats != null && queryUsageStats.size() > 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            Logger.error(UsageStatsUtils.class, "d149b538c3e5725a7904a4740ab08471a6c83331439d0d4fba1cf6cd7f3412ab", t);
            return false;
        }
    }
}
