/*
 * Reads the platform's historical process exit records through reflection on ActivityManager and
 * converts each one into the local ApplicationExitInfo holder. getHistoricalProcessExitReasons
 * looks up and invokes the platform method, then passes each returned element to
 * copyApplicationExitInfo. An element is dropped when any required getter yields null. Any failure
 * during the lookup, the call or the copying is caught and logged, and the records collected up to
 * that point are still returned.
 */
package com.quanorix.commoncore.core.exitreason;

import android.app.ActivityManager;
import android.os.Build;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.ReflectionUtils;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers must run on API level R or higher, where ActivityManager offers the exit-reasons method
 * that is invoked here.
 */
@RequiresApi(api = Build.VERSION_CODES.R)
public class ApplicationExitInfoApi {

    /**
     * Receiver for the reflective getHistoricalProcessExitReasons call.
     */
    @NonNull
    public ActivityManager m_activityManager;

    public ApplicationExitInfoApi(@NonNull ActivityManager activityManager) {
        m_activityManager = activityManager;
    }

    @Nullable
    public final ApplicationExitInfo copyApplicationExitInfo(@NonNull Object systemApplicationExitInfo) {
        {
            // Each getter is called by name on the platform object, and the result is cast to a
            // boxed type so a null result can be checked below. A result of the wrong type throws
            // ClassCastException, which the caller's catch handles.
            final Integer definingUid = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getDefiningUid");
            final Integer importance = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getImportance");
            final Integer packageUid = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getPackageUid");
            final Integer pid = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getPid");
            final String processName = (String) ReflectionUtils.call(systemApplicationExitInfo, "getProcessName");
            final Long pss = (Long) ReflectionUtils.call(systemApplicationExitInfo, "getPss");
            final Integer realUid = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getRealUid");
            final Integer reason = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getReason");
            final Long rss = (Long) ReflectionUtils.call(systemApplicationExitInfo, "getRss");
            final Integer status = (Integer) ReflectionUtils.call(systemApplicationExitInfo, "getStatus");
            final Long timestamp = (Long) ReflectionUtils.call(systemApplicationExitInfo, "getTimestamp");
            final UserHandle userHandle = (UserHandle) ReflectionUtils.call(systemApplicationExitInfo, "getUserHandle");
            // All twelve values are required, because the setters take primitives or non-null
            // values. If any one is null, the whole record is skipped and does not reach the
            // caller's list.
            if (definingUid == null ||
                    importance == null ||
                    packageUid == null ||
                    pid == null ||
                    pss == null ||
                    realUid == null ||
                    reason == null ||
                    rss == null ||
                    status == null ||
                    timestamp == null ||
                    userHandle == null ||
                    processName == null) {
                return null;
            }
            // These three are optional. They are read only after the required checks pass and are
            // forwarded even when null.
            final String description = (String) ReflectionUtils.call(systemApplicationExitInfo, "getDescription");
            final byte[] processStateSummary = (byte[]) ReflectionUtils.call(systemApplicationExitInfo, "getProcessStateSummary");
            final InputStream traceInputStream = (InputStream) ReflectionUtils.call(systemApplicationExitInfo, "getTraceInputStream");
            ApplicationExitInfo appExitInfo = new ApplicationExitInfo();
            appExitInfo.setDefiningUid(definingUid);
            appExitInfo.setDescription(description);
            appExitInfo.setImportance(importance);
            appExitInfo.setPackageUid(packageUid);
            appExitInfo.setPid(pid);
            appExitInfo.setProcessName(processName);
            appExitInfo.setProcessStateSummary(processStateSummary);
            appExitInfo.setPss(pss);
            appExitInfo.setRealUid(realUid);
            appExitInfo.setReason(reason);
            appExitInfo.setRss(rss);
            appExitInfo.setStatus(status);
            appExitInfo.setTimestamp(timestamp);
            appExitInfo.setTraceInputStream(traceInputStream);
            appExitInfo.setUserHandle(userHandle);
            return appExitInfo;
        }
    }

    @NonNull
    public List<ApplicationExitInfo> getHistoricalProcessExitReasons() {
        List<ApplicationExitInfo> result = new ArrayList<>();
        try {
            Method getHistoricalProcessExitReasons = ActivityManager.class.getMethod("getHistoricalProcessExitReasons", String.class, int.class, int.class);
            // The arguments are a null package name, pid 0 and a maximum count of 0. On the
            // platform this asks for all stored exit records of the calling package rather than a
            // single pid or a capped number.
            Object call = getHistoricalProcessExitReasons.invoke(m_activityManager, null, 0, 0);
            // A null or non-List result leaves the returned list empty.
            if (call instanceof List) {
                List systemResult = (List) call;
                for (Object systemApplicationExitInfo : systemResult) {
                    ApplicationExitInfo applicationExitInfo = copyApplicationExitInfo(systemApplicationExitInfo);
                    // Records dropped by copyApplicationExitInfo are skipped, so the result can be
                    // shorter than the platform list.
                    if (applicationExitInfo != null) {
                        result.add(applicationExitInfo);
                    }
                }
            }
        } catch (Throwable t) {
            // NoSuchMethodException, invocation errors and cast errors all end up here. Records
            // already added before the failure stay in the returned list.
            Logger.warning(ReflectionUtils.class, "getHistoricalProcessExitReasons() can't call method", t);
        }
        return result;
    }
}
