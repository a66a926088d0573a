/*
 * Base for monitors whose snapshot is a copy of existing application files rather than logged
 * events. logEvent and clearAllLogs do nothing, and makeSnapshot copies the paths from
 * getApplicationFiles into the snapshot location. Each path is appended as text to the destination
 * directory, so every copy keeps its full source path beneath that directory. A failing file is
 * logged as a warning and does not stop the remaining copies.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.util.List;

public abstract class SnapshotDebugMonitor extends DebugMonitorBase {

    @Override
    public void logEvent(Object... objects) {}

    @Override
    public void clearAllLogs() {
        // nothing
    }

    @Override
    public boolean makeSnapshot(String path) {
        // Returns true only when every copy succeeded.
        return copyFilesToDir(getApplicationFiles(), path);
    }

    public abstract List<String> getApplicationFiles();

    /**
     * A null list copies nothing. Returns false when any copy failed.
     */
    public final boolean copyFilesToDir(List<String> files, String directory) {
        boolean copied = true;
        if (files != null) {
            for (String file : files) {
                try {
                    // The directory string is joined directly to the file path with no separator
                    // added, so directory /snap and file /data/settings.xml give
                    // /snap/data/settings.xml.
                    File copyFile = new File(directory + file);
                    // Parent folders must exist before createNewFile, which otherwise throws for a
                    // nested path like the one above.
                    FileUtils.createParentDirsIfNeeded(copyFile);
                    // The boolean result is not checked, so a destination file that already exists
                    // does not count as a failure.
                    copyFile.createNewFile();

                    FileUtils.copyFile(file, copyFile.getAbsolutePath());
                } catch (Exception ex) {
                    Logger.warning(getClass(), "makeSnapshot() ex: ", ex);
                    // Marks the overall result false but lets the loop continue with the next
                    // file.
                    copied = false;
                }
            }
        }
        return copied;
    }

}
