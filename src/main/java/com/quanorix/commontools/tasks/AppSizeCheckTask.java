/*
 * Adds up the byte size of every file under the directory paths given to the constructor,
 * recursing into subfolders. Each file or folder larger than 100 MB is also recorded in an
 * insertion-ordered map by absolute path. doWork runs checkAppSize and passes setResult a report
 * holding the total and that map. The map is never cleared, so running the same instance again
 * keeps earlier entries and overwrites those with the same path.
 */
package com.quanorix.commontools.tasks;

import com.quanorix.commontools.common.entities.AppStorageCheckReport;
import com.quanorix.framework.taskworker.TaskBase;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Application storage size checking task. Goes through the given directories of the app.
 * Files and folders larger than 100 MB are collected in m_directoryStructureInfo field.
 */
public class AppSizeCheckTask extends TaskBase {
    public LinkedList<String> m_directories;
    public HashMap<String, Long> m_directoryStructureInfo = new LinkedHashMap<String, Long>();

    public AppSizeCheckTask(String... params) {
        m_directories = new LinkedList<String>();
        m_directories.addAll(Arrays.asList(params));
    }

    /**
     * Check storage for application
     * @return information about storage usage done in this case
     */
    public AppStorageCheckReport checkAppSize() {
        long appSize = 0;
        for (String dirPath : m_directories) {
            File directroy;
            // Paths that do not exist are skipped and add nothing to the total.
            if ((directroy = new File(dirPath)).exists()) {
                appSize += folderSize(directroy);
            }
        }

        return new AppStorageCheckReport(appSize, m_directoryStructureInfo);
    }

    public final long folderSize(File directory) {
        long length = 0;

        File[] listFiles = directory.listFiles();

        // listFiles returns null for a non-directory or on an I/O error, and such a folder then
        // counts as 0 bytes.
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.exists()) {
                    if (file.isFile()) {
                        long fileSize = file.length();
                        length += fileSize;
                        // 100 * 1024 * 1024 is 104,857,600 bytes, which fits in an int. Only sizes
                        // strictly above it are recorded.
                        if (fileSize > 100 * 1024 * 1024) {
                            m_directoryStructureInfo.put(file.getAbsolutePath(), fileSize);
                        }
                    } else {
                        long folderSize = folderSize(file);
                        // A folder is recorded after its recursive call returns, so large items
                        // inside it appear in the map before the folder itself.
                        if (folderSize > 100 * 1024 * 1024) {
                            m_directoryStructureInfo.put(file.getAbsolutePath(), folderSize);
                        }
                        length += folderSize;
                    }
                }
            }
        }
        return length;
    }

    @Override
    public void doWork() {
        setResult(checkAppSize());
    }
}
