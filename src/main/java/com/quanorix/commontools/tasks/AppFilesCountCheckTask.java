package com.quanorix.commontools.tasks;

import com.quanorix.commontools.common.entities.AppStorageFilesCountReport;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Task counts number of files inside app structure. Information about folders with large numbers of files (1000 or more) is also retrieved
 */
public class AppFilesCountCheckTask extends TaskBase {
    /**
     * Running total across all root directories; checked against the limit before each folder is
     * listed.
     */
    public long m_filesCount = 0;
    public boolean m_continueTraversing;
    public LinkedList<String> m_directories;
    public HashMap<String, Long> m_directoryStructureInfo = new LinkedHashMap<>();

    private static final long NUMBER_OF_FILES_IN_LARGE_DIR_LIMIT = 1000;

    public AppFilesCountCheckTask(String... params) {
        m_directories = new LinkedList<>();
        m_directories.addAll(Arrays.asList(params));
    }

    /**
     * Check files count
     * @return Information about files count in this case
     */
    public AppStorageFilesCountReport checkFilesCount() {
        // Both fields are reset on each call, but m_directoryStructureInfo keeps entries from
        // earlier calls.
        m_continueTraversing = true;
        m_filesCount = 0;
        for (String dirPath : m_directories) {
            File directroy;
            if ((directroy = new File(dirPath)).exists()) {
                m_filesCount += countFolderFiles(directroy, dirPath, 0);
            }
        }

        return new AppStorageFilesCountReport(m_filesCount, m_directoryStructureInfo);
    }

    /**
     * Returns the number of entries (files and directories) under folder, recursively. currentPath
     * is the report key: the root path joined with child names by "/".
     */
    public final long countFolderFiles(File folder, String currentPath, int nestingLevel) {
        long filesCount = 0;

        // Break condition for file counting is reached - stop traversing further folders
        if (m_filesCount >= NUMBER_OF_FILES_IN_LARGE_DIR_LIMIT) {
            m_continueTraversing = false;
        }

        File[] listOfFiles = folder.listFiles();
        if (m_continueTraversing && listOfFiles != null) {
            // Any Throwable during the walk is logged, and the partial count up to that point is
            // still returned and checked against the limit.
            try {
                for (File file : listOfFiles) {
                    // Files of inner directories are counted recursively together with the total count
                    if (file.exists()) {
                        // A directory counts as one entry itself, plus everything inside it.
                        filesCount++;
                        if (file.isDirectory()) {
                            final String filePath = currentPath + "/" + file.getName();
                            filesCount += countFolderFiles(file, filePath, nestingLevel + 1);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.error(AppFilesCountCheckTask.class, th);
            }
        }

        // Save the folder info (with known file count) to output if it reaches the limit
        if (filesCount >= NUMBER_OF_FILES_IN_LARGE_DIR_LIMIT) {
            m_directoryStructureInfo.put(currentPath, filesCount);
        }
        return filesCount;
    }

    @Override
    public void doWork() {
        // The report becomes the task result.
        setResult(checkFilesCount());
    }
}
