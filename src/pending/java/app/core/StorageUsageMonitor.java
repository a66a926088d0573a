/*
 * Periodic refresh events hand two tasks to EventDispatch, one measuring folder sizes and one
 * counting files under the same two storage paths. Each task reports back through a listener
 * installed in onInit, and event type -3 carries a map from folder path to a Long value that the
 * check methods filter before sending analytics events. Only the size listener updates
 * LAST_APP_SIZE_CHECK, so until a size event arrives, every refresh dispatches both tasks again.
 * The listeners must be set before the first dispatch.
 */
package app.core;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.framework.commands.Handler;

import app.base2.SettingsKeys;
import app.data.TimedData;
import app.data.TimedMap;
import com.quanorix.framework.entities.Property;
import app.events3.EventKeys;
import app.runtime.EventDispatch;
import app.runtime.Task;
import app.storage2.FileCountCalculator;
import app.storage2.FileSizeCalculator;

import analytics.AnalyticsTracker;

import featuremodules.BaseModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import settings.SettingsFacade;

import storage2.StoragePaths;

import telemetry.EventCategory;

/**
 * Reports app storage folders that are too large or hold too many files, scanning at most once a
 * week.
 */
public class StorageUsageMonitor extends BaseModule {
    public Task largeFileMonitor;
    public Task manyFilesMonitor;

    public StorageUsageMonitor() {
        // Both calculators get the external files path, requested with a null argument, followed
        // by the data directory path, in the same order.
        largeFileMonitor = new FileSizeCalculator(
                ((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getExternalFilesPathFor(null),
                ((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getDataDirPath());
        manyFilesMonitor = new FileCountCalculator(
                ((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getExternalFilesPathFor(null),
                ((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getDataDirPath());
    }

    @Override
    public void onInit() {
        super.onInit();
        // Task results reach this module only through these listeners, so they must be in place
        // before onPeriodicRefresh dispatches the tasks.
        largeFileMonitor.setListener((eventType, data) -> onLargeStorageEvent(eventType, data));
        manyFilesMonitor.setListener((eventType, data) -> onManyFilesEvent(eventType, data));
    }

    @Override
    @Handler(declaredIn = EventKeys.class, key = "PERIODIC_REFRESH")
    public void onPeriodicRefresh() {
        // The stored value is cast to Long and unboxed, so a null setting would throw a
        // NullPointerException here.
        long lastAppSizeCheck = (Long) SettingsFacade.get(SettingsKeys.LAST_APP_SIZE_CHECK);
        // 604800000 ms is 7 days. The timestamp is written in onLargeStorageEvent for any event
        // type.
        if (System.currentTimeMillis() - lastAppSizeCheck > 604800000) {
            EventDispatch.dispatch(largeFileMonitor);
            // This task's results never touch the timestamp; the weekly gate depends only on the
            // size task reporting.
            EventDispatch.dispatch(manyFilesMonitor);
        }
    }

    public final void checkLargeFiles(TimedData timedData) {
        // Nothing is reported when the getTimestamp value is under 104857600 (100 MiB). Each
        // reported folder must exceed 10 MiB.
        if (timedData.getTimestamp() >= 104857600) {
            List<String> consideredFolders = new ArrayList<>();
            for (String folderPath : (Set<String>) timedData.getData().keySet()) {
                Long size = (Long) timedData.getData().get(folderPath);
                // 10*1024*1024 is 10485760 bytes, so a folder of 20000000 bytes is considered and
                // one of exactly 10485760 is not.
                if (size != null && size > 10*1024*1024) {
                    boolean isChildFolder = false;
                    // A folder is skipped when an already reported path starts with it: after
                    // "/a/b" is reported, "/a" is not. Which one wins depends on keySet order.
                    for (String resultFolder : consideredFolders) {
                        // This is a plain string prefix test, not a path test: after "/data/apple"
                        // is reported, "/data/app" is also skipped, because the first starts with
                        // the second.
                        if (resultFolder.startsWith(folderPath)) {
                            isChildFolder = true;
                            // One matching prefix is enough to skip the folder, so the rest of the
                            // list is not scanned.
                            break;
                        }
                    }
                    if (!isChildFolder) {
                        consideredFolders.add(folderPath);
                        reportLargeFolder(folderPath, size);
                    }
                }
            }
        }
    }

    public final void checkManyFiles(TimedMap timedMap) {
        // Uses the same prefix rule as checkLargeFiles; the getTimestamp value and each folder's
        // count are both compared against 1000.
        if (timedMap.getTimestamp() >= 1000) {
            // The two thresholds differ by one: a getTimestamp value of exactly 1000 passes this
            // check, but a folder needs 1001 or more files, because of the strict test below.
            List<String> consideredFolders = new ArrayList<>();
            for (String folderPath : (Set<String>) timedMap.getData().keySet()) {
                Long foundFiles = (Long) timedMap.getData().get(folderPath);
                if (foundFiles != null) {
                    if (foundFiles > 1000) {
                        boolean isChildFolder = false;
                        for (String resultFolder : consideredFolders) {
                            if (resultFolder.startsWith(folderPath)) {
                                isChildFolder = true;
                                break;
                            }
                        }
                        if (!isChildFolder) {
                            consideredFolders.add(folderPath);
                            reportManyFiles(folderPath, foundFiles);
                        }
                    }
                }
            }
        }
    }

    public final void onLargeStorageEvent(int eventType, Object data) {
        // Only event type -3 has its data cast and checked; any other type skips the checks but
        // still updates the timestamp below.
        if (eventType == -3) {
            checkLargeFiles((TimedData) data);
        }
        // Written even for other event types, so the next scan waits a full week either way.
        SettingsFacade.set(SettingsKeys.LAST_APP_SIZE_CHECK, System.currentTimeMillis());
    }

    public final void onManyFilesEvent(int eventType, Object data) {
        // Unlike the size handler, this one records no timestamp, so many-files results alone
        // never delay the next scan.
        if (eventType == -3) {
            checkManyFiles((TimedMap) data);
        }
    }

    public final void reportLargeFolder(String folderPath, Long size) {
        List<Property> params = new ArrayList<>();
        params.add(new Property("path", folderPath));
        params.add(new Property("size", size));
        ((AnalyticsTracker) getService(AnalyticsTracker.class)).trackEventNameWithValues(EventCategory.APP_STORAGE_SIZE_TOO_BIG, params);
    }

    public final void reportManyFiles(String folderPath, long foundFiles) {
        List<Property> params = new ArrayList<>();
        params.add(new Property("path", folderPath));
        // The count is boxed with Long.valueOf, and the property key is sent exactly as written,
        // trailing colon and space included.
        params.add(new Property("File count: ", Long.valueOf(foundFiles)));
        ((AnalyticsTracker) getService(AnalyticsTracker.class)).trackEventNameWithValues(EventCategory.TOO_MANY_FILES_IN_APP_STORAGE, params);
    }
}
