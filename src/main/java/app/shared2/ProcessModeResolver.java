/*
 * Works out which launch mode applies to the current process by naming that process and comparing
 * the name with three fixed process names. The name comes from Application.getProcessName. When
 * that is null or empty, a scan of ActivityManager's running processes is used instead.
 */
package app.shared2;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import java.util.List;

import com.quanorix.utilities.StringUtils;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

public class ProcessModeResolver {
    public final ActivityManager activityManager;
    public final Application application;

    public ProcessModeResolver(Application application, ActivityManager activityManager) {
        this.application = application;
        this.activityManager = activityManager;
    }

    public final String currentProcessName() {
        String processName = Application.getProcessName();
        return StringUtils.isNullOrEmpty(processName) ? findProcessName(this.activityManager) : processName;
    }

    /**
     * Matches entries against the caller's own pid. It returns an empty string when the list is
     * null or no entry matches, and resolveMode then treats that as DEFAULT.
     */
    public final String findProcessName(ActivityManager activityManager) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            int iMyPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == iMyPid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return "";
    }

    /**
     * The comparisons are exact and case-sensitive, so any other name, including an empty one,
     * gives DEFAULT.
     */
    public ApplicationLaunchMode resolveMode() {
        ApplicationLaunchMode defaultMode = ApplicationLaunchMode.DEFAULT;
        String strCurrentProcessName = currentProcessName();
        if ("com.vendor.RecoveryMode".equals(strCurrentProcessName)) {
            return ApplicationLaunchMode.RECOVERY;
        }
        if ("com.vendor.DirectBoot".equals(strCurrentProcessName)) {
            return ApplicationLaunchMode.DIRECT_BOOT;
        }
        if ("com.vendor.remotework".equals(strCurrentProcessName)) {
            return ApplicationLaunchMode.WORK_MANAGER_SERVICE;
        }
        return defaultMode;
    }
}
