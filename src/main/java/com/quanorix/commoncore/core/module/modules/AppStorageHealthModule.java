package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.AppStorageCheckReport;
import com.quanorix.commontools.common.entities.AppStorageFilesCountReport;
import com.quanorix.commontools.tasks.AppFilesCountCheckTask;
import com.quanorix.commontools.tasks.AppSizeCheckTask;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.ArrayList;
import java.util.List;

public class AppStorageHealthModule extends ModuleBase {

    /**
     * Both tasks scan the external files directory and the app data directory. The paths are read
     * when the module is constructed, so the Storage API must already be available then.
     */
    public TaskBase m_appSizeCheckTask = new AppSizeCheckTask(
            ApplicationComponents.getAndroidApi(Storage.class).getExternalFilesDirectory(),
            ApplicationComponents.getAndroidApi(Storage.class).getAppDataDir());

    public TaskBase m_appFilesCountCheckTask = new AppFilesCountCheckTask(
            ApplicationComponents.getAndroidApi(Storage.class).getExternalFilesDirectory(),
            ApplicationComponents.getAndroidApi(Storage.class).getAppDataDir());

    public final void handleAppSizeResult(AppStorageCheckReport report){
        // The total must reach 100*1024*1024 = 104,857,600 bytes. Only then are single entries
        // reported, and only those strictly above 10*1024*1024 = 10,485,760 bytes.
        if (report.getSize() >= 100*1024*1024){
            List<String> reportedPaths = new ArrayList<>();
            // The loop walks an array copy of the keys, so reporting order follows the map's key
            // order.
            for (String reportFile :report.getFileStructure().keySet().toArray(new String[0])){
                Long fileSize = report.getFileStructure().get(reportFile);
                if (fileSize != null && fileSize > 10*1024*1024) {
                    boolean isAlreadyReportedPath = false;
                    for (String rp : reportedPaths) {
                        // An entry is skipped when an already reported path starts with it. For
                        // example, "/a" is skipped after "/a/b", but "/a/b" is still reported
                        // after "/a".
                        if (rp.startsWith(reportFile)) {
                            isAlreadyReportedPath = true;
                            break;
                        }
                    }
                    if (!isAlreadyReportedPath) {
                        reportedPaths.add(reportFile);
                        trackAppSizeToAnalytics(reportFile, fileSize);
                    }
                }
            }
        }
    }

    public final void handleFilesCountResult(AppStorageFilesCountReport report){
        // The total must reach 1000 files, and each entry needs strictly more than 1000 to be
        // reported. The prefix skip works as in handleAppSizeResult.
        if (report.getFileCount() >= 1000){
            List<String> reportedPaths = new ArrayList<>();
            for (String reportPath: report.getFilesWithExceededLimit().keySet().toArray(new String[0])){
                Long fileCount = report.getFilesWithExceededLimit().get(reportPath);
                if (fileCount != null && fileCount > 1000){
                    boolean isAlreadyReportedPath = false;
                    for (String rp : reportedPaths) {
                        if (rp.startsWith(reportPath)) {
                            isAlreadyReportedPath = true;
                            break;
                        }
                    }
                    if (!isAlreadyReportedPath) {
                        reportedPaths.add(reportPath);
                        trackFilesCountToAnalytics(reportPath, fileCount);
                    }
                }
            }
        }
    }

    public final void trackFilesCountToAnalytics(String reportFile, long fileCount) {
        List<Property> list = new ArrayList<>();
        list.add(new Property ("path", reportFile));
        list.add(new Property ("File count: ", fileCount));
        getProvider(AnalyticsProvider.class).trackException("Many files in storage", list);
    }

    public final void trackAppSizeToAnalytics(String reportedPath, Long pathSize) {
        List<Property> list = new ArrayList<>();
        list.add(new Property("path", reportedPath));
        list.add(new Property("size", pathSize));
        getProvider(AnalyticsProvider.class).trackException("App storage size is too big", list);
    }

    @Override
    @Handler(declaredIn = EventCode.class, key = "PERIODIC_REFRESH")
    public void onPeriodicRefresh() {
        // 259200000 ms = 3 × 24 × 3600 × 1000. Only the size task's listener writes this
        // timestamp, so the files-count task runs on the same schedule.
        long timeFromLastCheck = SettingsHelper.get(SettingKey.LAST_APP_SIZE_CHECK);
        // check at most once every 3 days
        if (System.currentTimeMillis() - timeFromLastCheck > 259200000L) {
            TasksHelper.processTask(m_appSizeCheckTask);
            TasksHelper.processTask(m_appFilesCountCheckTask);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        m_appSizeCheckTask.setOnMessageListener((what,obj)->{
            // -3 carries the finished report
            if (what == -3){
                handleAppSizeResult((AppStorageCheckReport) obj);
            }
            // The timestamp is written on every message from the size task, not only the report
            // (-3), so any message restarts the three-day window.
            SettingsHelper.set(SettingKey.LAST_APP_SIZE_CHECK, System.currentTimeMillis());
        });
        m_appFilesCountCheckTask.setOnMessageListener((what, obj)->{
            if (what == -3){
                handleFilesCountResult((AppStorageFilesCountReport) obj);
            }
        });
    }
}
