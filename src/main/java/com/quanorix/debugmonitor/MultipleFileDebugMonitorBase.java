package com.quanorix.debugmonitor;

import androidx.annotation.NonNull;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.Ints;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * Logs events to multiple files, limited by count of files, when max count is reached oldest files are removed.
 * Any new files have global index prepended on the file name. If debug monitor files are not deleted, current index is
 * saved and used to continue.
 */
public abstract class MultipleFileDebugMonitorBase extends FileDebugMonitorBase {
    /**
     * -1 means not yet loaded from the index file. getNextFile loads it on first use.
     */
    public int m_lastLogFileIndex = -1;

    /**
     * Gets index from file name in format: index_fileName.
     *
     * @param fileName file name
     * @return index or -1 if id doesn't have valid format
     */
    public static int getIndexFromFileName(String fileName) {
        // Uses the text before the first underscore. For example, "0007_crash.txt" gives 7, and
        // "index" gives -1.
        String[] splitted = fileName.split("_");
        return splitted.length > 0 ? Ints.fromString(splitted[0], -1) : -1;
    }

    @Override
    public void clearAllLogs() {
        // The index file lives in the same directory, so it is deleted too.
        for (File file : getLogsFiles()) {
            file.delete();
        }
        resetLinesCount();
        // Forces getNextFile to reload the index, which is now missing, so numbering restarts.
        m_lastLogFileIndex = -1;
    }

    /**
     * Clears older files to keep their number limited. Prunes only when the index offset is divisible by 10 to avoid
     * IO operations.
     */
    public final void clearOldLogsFiles() {
        // With the default of 50 files, index 60 deletes files numbered up to 10. Indexes 61 to 69
        // skip pruning, and index 70 deletes up to 20. About 60 files can therefore accumulate.
        if (m_lastLogFileIndex > getMaxFilesCount() && (m_lastLogFileIndex - getMaxFilesCount()) % 10 == 0) {
            deleteFilesBelowIndex(m_lastLogFileIndex - getMaxFilesCount());
        }
    }

    /**
     * Deletes log files bellow threshold index
     *
     * @param threshold threshold index
     */
    public final void deleteFilesBelowIndex(int threshold) {
        // A threshold of zero or below deletes nothing.
        if (threshold > 0) {
            try {
                List<File> filesToDelete = FileUtils.listFiles(getFullDirectoryPath(), getFilenameFilter(threshold));
                if (filesToDelete.isEmpty()) {
                    Logger.error(getClass(), "deleteFilesBelowIndex(): No files listed bellow index :",
                            threshold, " in directory: ", getFullDirectoryPath());
                }
                for (File file : filesToDelete) {
                    file.delete();
                }
            } catch (Exception ex) {
                Logger.error(getClass(), "deleteFilesBelowIndex() ex: ", ex);
            }
        }
    }

    /**
     * Increases global log file index and returns it
     *
     * @return index
     */
    public final int generateNextFileIndex() {
        // Persisted on every increment so numbering continues after a restart.
        m_lastLogFileIndex++;
        saveCurrentIndex();
        return m_lastLogFileIndex;
    }

    /**
     * Returns filter for file names.
     *
     * @param maxFileIndex accepted max index
     * @return Returns filter for file names.
     */
    public final FilenameFilter getFilenameFilter(int maxFileIndex) {
        return (dir, name) -> {
            int index = getIndexFromFileName(name);
            return index >= 0 && index <= maxFileIndex;
        };
    }

    /**
     * Gets last used index from file. If file does not exist, files are deleted and index is reset.
     *
     * @return last used index
     */
    public final int getLastFileIndex() {
        final String indexValue = IOUtils.readFile(getLogIndexFile());
        int lastLogFileIndex = -1;
        // Unparsable content becomes 0. A missing or empty index file wipes the directory and
        // returns -1, so the next file gets 0000.
        if (!StringUtils.isNullOrEmpty(indexValue)) {
            lastLogFileIndex = StringUtils.toInt(indexValue, 0);
        } else {
            clearAllLogs();
        }
        return lastLogFileIndex;
    }

    /**
     * Returns file used to store last file index.
     *
     * @return last log file used
     */
    public final File getLogIndexFile() {
        return new File(getFullDirectoryPath(), "index");
    }

    @Override
    public List<File> getLogsFiles() {
        return FileUtils.listFiles(getFullDirectoryPath());
    }

    /**
     * Gets max file count to keep in directory.
     *
     * @return max file count
     */
    public int getMaxFilesCount() {
        return 50;
    }

    /**
     * Gets next file to be used.
     *
     * @return file
     */
    @NonNull
    public File getNextFile(String uniqueName) {
        if (m_lastLogFileIndex < 0) {
            // fetch index only first time
            m_lastLogFileIndex = getLastFileIndex();
        }
        // Pads to four digits and replaces spaces, so index 7 with "my log" gives
        // "0007_my_log.txt". Indexes above 9999 produce wider names.
        String fileName = StringUtils.format(false, "%04d_%s.txt", generateNextFileIndex(), uniqueName)
                .replaceAll(" ", "_");
        return new File(getFullDirectoryPath(), fileName);
    }

    @Override
    public String getRelativeDirectoryPath() {
        // Each monitor gets its own subdirectory named after its id.
        return getDebugMonitorId();
    }

    /**
     * Logs into separate file.
     *
     * @param file       to be logged into
     * @param logMessage data string
     */
    public void logFileEvent(File file, String logMessage) {
        FileUtils.createFile(file.getAbsolutePath(), logMessage);
        // This also runs the superclass line compaction on getLogFile, as well as pruning old
        // files.
        compactSpace();
    }

    /**
     * Makes snapshot by copying complete debug monitor log directory. Copying stops at the first file that fails.
     */
    @Override
    public boolean makeSnapshot(String dirPathForLogsToBeCollectedAt) {
        List<File> files = getLogsFiles();
        try {
            if (!files.isEmpty()) {
                for (File file : files) {
                    // Files are copied into a subdirectory named after the monitor id.
                    File targetFolder = new File(dirPathForLogsToBeCollectedAt + getDebugMonitorId() + File.separator + file.getName());
                    FileUtils.createParentDirsIfNeeded(targetFolder);
                    targetFolder.createNewFile();
                    FileUtils.copyFile(file.getCanonicalPath(), targetFolder.getCanonicalPath());
                }
            }
            return true;
        } catch (Exception ex) {
            Logger.error(getClass(), "makeSnapshot() ex: ", ex);
        }
        // Returns false only when copying failed.
        return false;
    }

    /**
     * Saves current index to file.
     */
    public final void saveCurrentIndex() {
        // The monitor directory may not exist yet when the first index is saved.
        FileUtils.createParentDirsIfNeeded(getLogIndexFile());
        IOUtils.writeToFile(getLogIndexFile(), Integer.toString(m_lastLogFileIndex));
    }

    @Override
    public void compactSpace() {
        super.compactSpace();
        clearOldLogsFiles();
    }
}
