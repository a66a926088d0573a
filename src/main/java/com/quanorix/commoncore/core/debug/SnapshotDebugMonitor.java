package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Base class for monitors that only copy application files. Events are ignored and there are no
 * logs to clear.
 */
public abstract class SnapshotDebugMonitor extends DebugMonitorBase {

    private boolean copyFailed;

    @Override
    public void logEvent(Object... objects) {}

    @Override
    public void clearAllLogs() {
        // nothing
    }

    @Override
    public boolean makeSnapshot(String path) {
        copyFilesToDir(getApplicationFiles(), path);

        // Returns true only when every copy succeeded.
        return !copyFailed;
    }

    public abstract List<String> getApplicationFiles();

    /**
     * A null list copies nothing.
     */
    public final void copyFilesToDir(List<String> files, String directory) {
        copyFailed = false;
        if (files != null) {
            for (String file : files) {
                try {
                    // The directory is put directly in front of each file path, so the source
                    // paths are mirrored under the directory.
                    File copyFile = new File(directory + file);
                    // Parent directories and an empty target file are created before copying.
                    FileUtils.createParentDirsIfNeeded(copyFile);
                    copyFile.createNewFile();

                    FileUtils.copyFile(file, copyFile.getAbsolutePath());
                } catch (Exception ex) {
                    Logger.warning(getClass(), "makeSnapshot() ex: ", ex);
                    copyFailed = true;
                }
            }
        }
    }

}
