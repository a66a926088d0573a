/*
 * Snapshot monitor that lists application files to collect: one fixed raw file, every ".dat" file
 * in the application files directory, and every ".txt" file in the native logs directory.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplicationFilesDebugMonitor extends SnapshotDebugMonitor {

    /**
     * Looks up the Storage API on every call, so each use reflects the current component
     * registration.
     */
    public String getAppFilesDirectory() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        return storage.getApplicationFilesDir();
    }

    @Override
    public List<String> getApplicationFiles() {
        List<String> filesList = new ArrayList<>();

        // The fixed raw file is added unconditionally, so the list can name a file that does not
        // exist.
        filesList.add(getAppFilesDirectory() + File.separator + "sysengine3.raw");

        // The filter checks only the name suffix, so files such as "config.dat" match regardless
        // of case rules elsewhere.
        List<File> configZipFiles = FileUtils.listFiles(getAppFilesDirectory(), (dir, name) -> name.endsWith(".dat"));
        for (File file : configZipFiles) {
            filesList.add(file.getAbsolutePath());
        }

        List<File> nativeLogFiles = FileUtils.listFiles(NativeInit.getLogsPath(), (dir, name) -> name.endsWith(".txt"));
        for (File file : nativeLogFiles) {
            filesList.add(file.getAbsolutePath());
        }

        return filesList;
    }

    @Override
    public String getDebugMonitorId() {
        return null;
    }
}
