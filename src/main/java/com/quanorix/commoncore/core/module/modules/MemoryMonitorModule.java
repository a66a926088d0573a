/*
 * Writes heap and system memory figures, in megabytes, to the debug log at startup, on each
 * periodic refresh and whenever the system asks to trim memory; a trim also logs its level first.
 * Heap figures come from the Java runtime, system figures from the activity manager's MemoryInfo.
 */
package com.quanorix.commoncore.core.module.modules;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.utils.MemoryMonitorDebugMonitor;
import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * The <code>MemoryMonitorModule</code> is for advanced debugging of free memory of parent process. For this purpose it uses build-in
 * <code>MemoryInfo</code> objects and write their content into control log by common debug message calls.
 */
public class MemoryMonitorModule extends ModuleBase {

	@Override
	public Class<? extends DebugMonitorBase> getDebugMonitor() {
		return MemoryMonitorDebugMonitor.class;
	}

	@Handler(declaredIn = EventCode.class, key = "ON_TRIM_MEMORY")
	public void onTrimMemory(int level) {
		logDebugEvent("TM:", level);
		logMemoryInfo();
	}


	@Override
	public void onInit() {
		super.onInit();
		logMemoryInfo();
	}

	@Override
	public void onPeriodicRefresh() {
		super.onPeriodicRefresh();
		logMemoryInfo();
	}

	public static String toMegabytes(long bytes) {
		// Divides the bytes by 1048576 as a float and keeps one decimal, so 5242880 becomes 5.0;
		// the default locale decides the decimal mark.
		return String.format("%.1f", 1.0f * bytes / (1024 * 1024));
	}

	public final void logMemoryInfo() {
		MemoryInfo mi = new MemoryInfo();
		ActivityManager activityManager = getActivityManager();
		activityManager.getMemoryInfo(mi);

		// Fields in order: heap free, heap used (total minus free), heap max, a separator, then
		// the system low-memory threshold, available memory and total memory.
		logDebugEvent("HI:", toMegabytes(Runtime.getRuntime().freeMemory()),
				toMegabytes(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()),
				toMegabytes(Runtime.getRuntime().maxMemory()), "-", toMegabytes(mi.threshold), toMegabytes(mi.availMem),
				getTotalMemoryCompat(mi));

	}

	/**
	 * Backward compatibility method for getting <code>totalMem</code> that value is available since API 16.
	 */
	public final String getTotalMemoryCompat(MemoryInfo mi) {
		// Older versions log N/A, since totalMem is read only from API 16 on.
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN)) {
			return getTotalMemoryApi16(mi);
		} else {
			return "N/A";
		}
	}

	/**
	 * Kept as a separate method so the API 16 field read sits behind the version check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public final String getTotalMemoryApi16(MemoryInfo mi) {
		return toMegabytes(mi.totalMem);
	}

	public final ActivityManager getActivityManager() {
		return (ActivityManager) ApplicationComponents.getApplicationContext().getApplicationContext().getSystemService(
				Context.ACTIVITY_SERVICE);
	}
}
