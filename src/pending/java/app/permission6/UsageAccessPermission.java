/*
 * Decides whether this app may read usage statistics and offers the usage access settings screen.
 * checkStatus reads the app-op mode for this process's uid and package. An explicit mode decides
 * the result directly. The default mode falls back to the PACKAGE_USAGE_STATS permission check,
 * and only if that check throws does it probe for recent usage data. The settings intent is built
 * once and reused.
 */
package app.permission6;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import java.util.List;
import permission.Permission.SpecialPermission;
import status.Denied;
import status.GrantedStatus.Granted;

public final class UsageAccessPermission implements IntentResolver {

    public final AppOpsManager appOpsManager;

    public final SpecialPermission.UsageStats category = SpecialPermission.UsageStats.INSTANCE;

    public final Context context;

    public final Intent intent;

    public final String packageName;

    public UsageAccessPermission(AppOpsManager appOpsManager, String packageName, Context context) {
        this.appOpsManager = appOpsManager;
        this.packageName = packageName;
        this.context = context;
        this.intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
    }

    @Override
    public Object checkStatus(Continuation continuation) {
        boolean hasRecentUsageStats;
        // Process.myUid is paired with packageName. checkOpNoThrow reports a mode instead of
        // throwing when the check cannot pass.
        int checkOpNoThrow = this.appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), this.packageName);
        // Mode 3 (default) defers to the permission grant
        if (checkOpNoThrow == 3) {
            try {
                hasRecentUsageStats = this.context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == 0;
            } catch (Throwable unused) {
                // Reached only when the permission check throws. In that case, any usage stats
                // from the last day count as access.
                hasRecentUsageStats = hasRecentUsageStats();
            }
        } else {
            // Outside the default mode only 0 (allowed) grants. For example, mode 1 (ignored) or 2
            // (errored) gives Denied.
            hasRecentUsageStats = checkOpNoThrow == 0;
        }
        return hasRecentUsageStats ? Granted.INSTANCE : Denied.INSTANCE;
    }

    public final boolean hasRecentUsageStats() {
        boolean hasStats;
        try {
            // Any failure here, such as a null service or a failed cast, is caught below and
            // yields false.
            Object systemService = this.context.getSystemService("usagestats");
            UsageStatsManager usageStatsManager = (UsageStatsManager) systemService;
            long currentTimeMillis = System.currentTimeMillis();
            // Queries daily buckets over the last 86,400,000 ms (24 hours). A non-empty list means
            // the system let this app read stats; null or empty falls through to false.
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(0, currentTimeMillis - 86400000, currentTimeMillis);
            if (queryUsageStats != null) {
                if (queryUsageStats.size() > 0) {
                    hasStats = true;
                    return hasStats;
                }
            }
        } catch (Throwable unused) {
        }
        hasStats = false;
        return hasStats;
    }

    @Override
    public Intent createIntent() {
        return this.intent;
    }

    @Override
    public SpecialPermission.UsageStats getCategory() {
        return this.category;
    }
}
