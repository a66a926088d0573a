/*
 * Queries the Android activity manager for running processes and tasks, decides which applications
 * count as foreground, and ends processes. getRunningAppProcess is the shared source: it turns a
 * null list or any failure into an empty list, which the foreground filters and killAllFromPackage
 * then iterate. The API level decides the method: on some versions hidden RunningAppProcessInfo
 * fields are read by reflection, on others the package of the top task from getRunningTasks is
 * used. The lifetime CoreService, found through ApplicationComponents, answers the restart query
 * and is stopped before the process kills itself.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.quanorix.commoncore.core.CoreService;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Processes extends DestroyableComponent implements IAndroidApi {
	/**
	 * Bit tested against the hidden flags field that getLollipopRunnningAppsProcessInfo reads by
	 * reflection.
	 */
	private static final int FLAG_CAN_RESTART = 0x00000004;

	public final List<ActivityManager.RunningAppProcessInfo> getRunningAppProcess() {
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = Collections.emptyList();
		try {
			ActivityManager am = (ActivityManager)ApplicationComponents.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
			if (appProcesses != null) {
				runningAppProcesses = appProcesses;
			}
		}
		catch (Throwable e) {
			Logger.warning(Processes.class, "getRunningAppProcess() ex", e);
		}
		return runningAppProcesses;
	}

	public static String getTopMostActivityClass() {
		ActivityManager activityManager = (ActivityManager)ApplicationComponents.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the most recent task. An empty task list gives an empty string.
		List<ActivityManager.RunningTaskInfo> ar = activityManager.getRunningTasks(1);
		if (ar.size() > 0) {
			return ar.get(0).topActivity.getClassName();
		}
		else {
			return "";
		}
	}

	public static boolean isRestartedBySystem() {
		final CoreService coreService = ApplicationComponents.getLifeTimeComponent(CoreService.class);
		// Returns false when no CoreService is registered.
		return coreService != null && coreService.isRestartedBySystem();
	}

	public List<String> getFilteredTopMostApplications() {
		final List<String> foregroundProcesses = new ArrayList<String>();

		final ActivityManager mActivityManager = (ActivityManager)ApplicationComponents.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		// API 20 and above use the filtered process list. For each kept process this adds its
		// first package lowercased, or its process name lowercased when the package list is null
		// or empty. Older versions add the lowercased package of the top task.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			final List<ActivityManager.RunningAppProcessInfo> appProcesses = getLollipopRunnningAppsProcessInfo();
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				final String[] packageList = appProcess.pkgList;
				if (packageList == null || packageList.length == 0) {
					foregroundProcesses.add(appProcess.processName.toLowerCase());
				}
				else {
					foregroundProcesses.add(packageList[0].toLowerCase());
				}
			}
		} else {
			// gets currently running application from parent activity
			final List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);

			if (tasks != null && (tasks.size() > 0)) {

				final String topPackageName = tasks.get(0).topActivity.getPackageName();
				foregroundProcesses.add(topPackageName.toLowerCase());
			}
		}
		return foregroundProcesses;
	}

	/**
	 * Keeps a process only when all of these hold: the hidden processState is 1 or 2, importance
	 * is foreground, FLAG_CAN_RESTART is set in the hidden flags, and the importance reason is
	 * unknown. A reflection failure stops the loop, and the processes kept so far are returned.
	 */
	@TargetApi(21)
	public List<ActivityManager.RunningAppProcessInfo> getLollipopRunnningAppsProcessInfo() {
		List<ActivityManager.RunningAppProcessInfo> foregroundProcesses = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		try {
			final List<ActivityManager.RunningAppProcessInfo> appProcesses = getRunningAppProcess();

			for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// The variable uid holds the processState value read by reflection.
				final int uid = (Integer)ReflectionUtils.getDeclaredField(appProcess, "processState");
				final int flags = (Integer)ReflectionUtils.getDeclaredField(appProcess, "flags");

				if ((uid == 2 || uid == 1) &&
					appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
					Flags.isSet(flags, FLAG_CAN_RESTART) &&
					appProcess.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) {
					foregroundProcesses.add(appProcess);
				}
			}
		}
		catch (Exception e) {
			Logger.warning(Processes.class, "Could not retrieve top application for android L and newer");
		}
		return foregroundProcesses;
	}

	public List<String> getTopMostApplicationsList() {
		final List<String> foregroundProcesses = new ArrayList<String>();

		final ActivityManager mActivityManager = (ActivityManager)ApplicationComponents.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		// Only API 20 and 21 filter processes, by processState alone, and the names are added
		// without lowercasing. All other versions, including 22 and above, use the package of the
		// top task.
		if (Tools.getAndroidVersion() > 19 && Tools.getAndroidVersion() < 22) {
			// gets currently running applications from their process state read via reflection
			try {
				final List<ActivityManager.RunningAppProcessInfo> appProcesses = getRunningAppProcess();

				for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
					final Field field = appProcess.getClass().getDeclaredField("processState");

					// setAccessible lets the read succeed even when the field is not public.
					field.setAccessible(true);

					final Integer uid = (Integer)field.get(appProcess);

					if (uid.intValue() == 2 || uid.intValue() == 1) {

						foregroundProcesses.add(appProcess.processName);
					}

				}
			}
			catch (Exception e) {
				Logger.warning(Processes.class, "Could not retrieve top application for android L and newer");
			}
		}
		else {
			// gets currently running application from parent activity
			final List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);

			if (tasks != null && (tasks.size() > 0)) {

				final String topPackageName = tasks.get(0).topActivity.getPackageName();
				foregroundProcesses.add(topPackageName);
			}
		}
		return foregroundProcesses;
	}

	public void killAllFromPackage(String packageName) {
		// A null name does nothing. Otherwise every running process whose package list contains
		// the name receives the kill signal.
		if (packageName != null) {
			List<ActivityManager.RunningAppProcessInfo> runningProcessList = getRunningAppProcess();
			for (final ActivityManager.RunningAppProcessInfo runningProcess : runningProcessList) {
				final String[] pkgList = runningProcess.pkgList;
				for (final String pkg : pkgList) {
					if (packageName.equals(pkg)) {
						android.os.Process.sendSignal(runningProcess.pid, android.os.Process.SIGNAL_KILL);
						// Stops scanning this process's packages after the first match, so each
						// pid gets only one signal.
						break;
					}
				}
			}
		}
	}

	/**
	 * Stops the core service and kills the current process.
	 */
	public void killCurrentProcess() {
		CoreService coreService = ApplicationComponents.getLifeTimeComponent(CoreService.class);

		int pid;
		if (coreService != null) {
			// stopSelf is only requested here. The kill signal to this process's own pid follows
			// at once in the same call, so code after this method does not run.
			coreService.stopSelf();
		}
		pid = android.os.Process.myPid();

		android.os.Process.sendSignal(pid, android.os.Process.SIGNAL_KILL);
	}
}
