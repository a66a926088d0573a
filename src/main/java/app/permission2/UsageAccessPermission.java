/*
 * Reports whether the app holds usage access and builds the settings intent that lets the user
 * grant it. getStatus first checks isSupported, which needs createIntent to resolve to an activity
 * and excludes one device model. It then asks the app-ops service, and if that check throws, it
 * falls back to probing for usage stats from the past day. createIntent picks an explicit settings
 * component on devices from one manufacturer and the generic usage access action everywhere else.
 */
package app.permission2;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;

import java.util.List;

import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.resolver2.ActivityResolver;
import app.time.TimeSource;
import com.quanorix.logger.loggerv2.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class UsageAccessPermission extends IntentPermissionCheck {

	public final ActivityResolver packageManager;

	public final AppOpsManager appOpsManager;

	/**
	 * Raw provider that is resolved only inside hasRecentUsageStats, so the usage stats service is
	 * fetched only when the app-ops check fails.
	 */
	public final javax.inject.Provider usageStatsProvider;

	public final Context context;

	public final TimeSource clock;

	/**
	 * Read once at construction from Build.MANUFACTURER; it decides which intent createIntent
	 * returns.
	 */
	public final boolean isAmazonDevice = Intrinsics.areEqual("Amazon", Build.MANUFACTURER);

	public UsageAccessPermission(
			ActivityResolver packageManager,
			AppOpsManager appOpsManager,
			javax.inject.Provider usageStatsProvider,
			Context context,
			TimeSource clock) {
		this.packageManager = packageManager;
		this.appOpsManager = appOpsManager;
		this.usageStatsProvider = usageStatsProvider;
		this.context = context;
		this.clock = clock;
	}

	@Override
	public String getPermission() {
		return "android.permission.PACKAGE_USAGE_STATS";
	}

	@Override
	public PermissionCheck.Grant getStatus() {
		// Support is checked first, so a device with no reachable settings screen reports
		// NOT_AVAILABLE even if access is granted.
		if (!isSupported()) {
			return PermissionCheck.Grant.NOT_AVAILABLE;
		}
		if (isUsageAccessGranted()) {
			return PermissionCheck.Grant.GRANTED;
		}
		return PermissionCheck.Grant.NOT_GRANTED;
	}

	private boolean isUsageAccessGranted() {
		try {
			int mode = appOpsManager.checkOpNoThrow(
					AppOpsManager.OPSTR_GET_USAGE_STATS,
					android.os.Process.myUid(),
					context.getPackageName());
			if (mode == AppOpsManager.MODE_DEFAULT) {
				// Default mode: the runtime permission decides
				return context.checkCallingOrSelfPermission(getPermission()) == PackageManager.PERMISSION_GRANTED;
			}
			// Every other mode, including ignored or errored, counts as not granted.
			return (mode == AppOpsManager.MODE_ALLOWED);
		} catch (Exception e) {
			Logger.asError()
					.set(UsageAccessPermission.class)
					.set(e)
					.log("5c53179ac2bbdfe4528a1685057dffb5472f6c82f0f4c6b846080ecfc5bb1f04");
			return hasRecentUsageStats();
		}
	}

	@Override
	public Intent createIntent() {
		if (isAmazonDevice) {
			Intent intent = new Intent();
			intent.setComponent(UsageAccessSettings.getUsageAccessComponent());
			return intent;
		}

		return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
	}

	public boolean isSupported() {
		boolean isPlusPlus = Intrinsics.areEqual("HUAWEI TIT-L01", Build.MODEL);
		return packageManager.canResolve(createIntent()) && !isPlusPlus;
	}

	// Any usage stats from the last day mean that usage access works.
	public final boolean hasRecentUsageStats() {
		try {
			UsageStatsManager usageStatsManager = (UsageStatsManager) usageStatsProvider.get();
			if (usageStatsManager != null) {
				// The window is the 24 hours before now: at 100,000,000 ms the query covers
				// 13,600,000 to 100,000,000.
				long start = clock.getCurrentTimeMillis();
				List<UsageStats> stats = usageStatsManager.queryUsageStats(
						UsageStatsManager.INTERVAL_DAILY,
						start - DateUtils.DAY_IN_MILLIS,
						start);
				return !stats.isEmpty();
			}
		} catch (Throwable t) {
			Logger.asError()
					.set(UsageAccessPermission.class)
					.set(t)
					.log("9938b40c3885f2bb125a1eaa405071fb020306881cbafefb06bf829578a44253");
		}
		// A null service or any throwable ends up here as false.
		return false;
	}
}
