package com.quanorix.debugmonitor;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StorageUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

/**
 * Debug monitor containing one file per log type keeping only limited amount of logs in file. If log file is bigger,
 * oldest log entries are deleted. New log entry is added on end of file. However, api allows to override parts to manually
 * control log file.
 */
public abstract class FileDebugMonitorBase extends DebugMonitorBase {
    /**
     * Created lazily by getTask, so each monitor instance has one queue and its operations run in
     * submission order.
     */
    public QueueableTask m_task;
    /**
     * Static, so it switches every file monitor to the calling thread at once, whatever
     * runAsynchronous returns.
     */
    public static boolean m_forceSyncMode = false;

    /**
     * Null until the first getLogRootPath call; setLogRootPath can replace it at any time.
     */
    public static String m_logFileRoot = null;

    /**
     * Cached line count; it is updated in memory after writes instead of rereading the file.
     */
    public int m_countOfLines = 0;
    /**
     * While false, the next getLogFileLinesCount call reads the count from disk.
     */
    public boolean m_countOfLinesInitialized = false;

    /**
     * Gets path where logs should be created
     *
     * @return first part of path, second part is relative - name of debug monitor
     */
    @KeepForTests
    public static String getLogRootPath() {
        // Computed once; later calls reuse it until setLogRootPath replaces it.
        if (m_logFileRoot == null) {
            m_logFileRoot = StorageUtils.getApplicationFilesDir(ApplicationComponents.getApplicationContext()) + File.separator + "debug_monitors" + File.separator;
        }
        return m_logFileRoot;
    }

    /**
     * Removes first n lines from file raf.
     *
     * @param f                 file to remove lines from
     * @param numberOfLineToRem lines count to be removed
     * @throws IOException thrown if error occurs while manipulating file
     */
    public static void removeFirstLines(File f, int numberOfLineToRem) throws IOException {
        // "rw" mode creates the file if it does not exist.
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        //Initial write position
        long writePosition = raf.getFilePointer();

        // At end of file readLine returns null without moving, so asking for more lines than exist
        // empties the file.
        for (int i = 0; i < numberOfLineToRem; i++) {
            raf.readLine();
        }

        // New valid read position
        long readPosition = raf.getFilePointer();

        byte[] buff = new byte[1024];
        int n;
        // Copies the tail forward in 1024-byte blocks. writePosition never passes readPosition, so
        // a write never overwrites bytes not yet read. Example: dropping a 30-byte first line from
        // a 100-byte file moves bytes 30..99 to 0..69.
        while (-1 != (n = raf.read(buff))) {
            raf.seek(writePosition);
            raf.write(buff, 0, n);
            readPosition += n;
            writePosition += n;
            raf.seek(readPosition);
        }
        // Truncates the leftover old bytes past the copied tail.
        raf.setLength(writePosition);
        raf.close();
    }

    /**
     * Allows to set to force synchronous operation instead of asynchronous (e.g. for tests)
     *
     * @param b flag of synchronous operation
     */
    @KeepForTests
    public static void setForceSyncMode(boolean b) {
        m_forceSyncMode = b;
    }

    /**
     * Sets path where logs should be created
     *
     * @param path log file path
     */
    @KeepForTests
    public static void setLogRootPath(String path) {
        m_logFileRoot = path;
    }

    @Override
    public void clearAllLogs() {
        // Always runs through the task queue, even in forced sync mode.
        QueueableTask.Operation<Boolean> removeLogsOperation = new QueueableTask.Operation<Boolean>() {
            @Override
            public Boolean performOperation() {
                try {
                    List<File> files = getLogsFiles();
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                    }
                    resetLinesCount();
                } catch (Exception e) {
                    Logger.error(getClass(), "clearAllLogs()", e);
                }
                // Reports true even when deleting failed.
                return true;
            }
        };

        TasksHelper.processTask(getTask(), removeLogsOperation);
    }

    /**
     * Sets number of records in debug monitor in range 0 - max records count
     */
    public final void compactFileLines() {
        try {
            // Removes 50 lines beyond the limit, so compaction is not repeated on every write.
            // Example: 501 lines with a limit of 500 removes 51 lines, leaving 450.
            if (m_countOfLines >= getMaxRecordsCount()) {
                File file = new File(getFullLogFilePath());
                int numberOfLines = m_countOfLines - getMaxRecordsCount() + 50;
                removeFirstLines(file, numberOfLines);
                m_countOfLines -= numberOfLines;
            }
        } catch (IOException e) {
            //ignore exception - file is not in good shape
        }
    }

    /**
     * Checks number of lines after write and if above max count, file will be compacted
     */
    public void compactSpace() {
        if (m_countOfLines > getMaxRecordsCount()) {
            compactFileLines();
        }
    }

    /**
     * Gets directory path where logs are created
     *
     * @return directory path
     */
    public String getFullDirectoryPath() {
        // With the default relative path ".", the log file sits in the root directory itself.
        return getLogRootPath() + File.separator + getRelativeDirectoryPath() + File.separator;
    }

    /**
     * Gets full path to log file
     *
     * @return full path of log file
     */
    public final String getFullLogFilePath() {
        return getFullDirectoryPath() + getLogFileName();
    }

    /**
     * Gets log file
     *
     * @return log file
     */
    public final File getLogFile() {
        return new File(getFullLogFilePath());
    }

    /**
     * Gets number of lines in log file. Value is read during first call and then is only incremented to avoid
     * reading whole file every time.
     *
     * @return last index to be written in file
     */
    public final int getLogFileLinesCount() {
        // The file is read only on the first call or after resetLinesCount.
        if (!m_countOfLinesInitialized) {
            m_countOfLines = readLastLogLineIndex();
            m_countOfLinesInitialized = true;
        }

        return m_countOfLines;
    }

    /**
     * gets file name for this debug monitor, default file name is id of debug monitor + .txt
     *
     * @return name of file
     */
    public String getLogFileName() {
        return getDebugMonitorId() + ".txt";
    }

    public List<File> getLogsFiles() {
        return Arrays.asList(getLogFile());
    }

    /**
     * Gets maximal records count for file.
     *
     * @return max records
     */
    public int getMaxRecordsCount() {
        return 500;
    }

    /**
     * Gets number of lines counted from zero index.
     *
     * @param file file to count lines
     * @return count of lines
     * @throws IOException read error
     */
    public int getNumberOfLines(File file) throws IOException {
        // Returns line terminators plus one. For example, "a\nb\n" gives 3 and an empty existing
        // file gives 1. A missing file makes FileReader throw.
        int lines = 0;
        if (file != null) {
            LineNumberReader reader = new LineNumberReader(new FileReader(file));
            try {
                reader.skip(Long.MAX_VALUE);
                lines = reader.getLineNumber() + 1;
            } catch (Exception ex) {
                Logger.warning(getClass(), "getNumberOfLines() ex: ", ex);
            } finally {
                reader.close();
            }
        }
        return lines;
    }

    /**
     * Gets background task queue
     *
     * @return debug monitor task queue
     */
    public QueueableTask getTask() {
        // Created once per instance and reused for all later operations.
        if (m_task == null) {
            m_task = new QueueableTask(getClass().getSimpleName() + " - " + getDebugMonitorId());
            m_task.setRequiresEulaAccepted(false);
        }
        return m_task;
    }

    /**
     * Call this to specify the specific relative path of the debug monitor component.
     *
     * @return relative path
     */
    public String getRelativeDirectoryPath() {
        return ".";
    }

    @Override
    public void logEvent(Object... messageElements) {
        writeToFile(messageElements);
    }

    /**
     * Checks if logger should be executed in background or on the calling thread.
     *
     * @return true if logging runs in background, false otherwise.
     */
    public boolean runAsynchronous() {
        return true;
    }

    @Override
    public boolean makeSnapshot(String dirPathForLogsToBeCollectedAt) {
        String fullPathToSourceFile = getFullLogFilePath();

        if (FileUtils.exists(fullPathToSourceFile)) {
            try {
                // The target name uses the monitor id, not getLogFileName, so overriding the file
                // name does not rename the snapshot copy.
                String pathToTargetFile = dirPathForLogsToBeCollectedAt + getDebugMonitorId() + ".txt";

                File targetFile = new File(pathToTargetFile);
                FileUtils.createParentDirsIfNeeded(pathToTargetFile);
                targetFile.createNewFile();
                FileUtils.copyFile(fullPathToSourceFile, targetFile.getPath());
            } catch (Exception ex) {
                Logger.error(getClass(), "makeSnapshot() ex: ", ex);
            }
        }

        // Returns true even when no log exists or copying fails.
        return true;
    }

    /**
     * Performs log operation, based on {@link #runAsynchronous()}, if true action will be performed asynchronously.
     * If false, action will be performed on called thread.
     *
     * @param action operation to be performed
     */
    public void performLoggingOperation(Action action) {
        // Forced sync mode takes priority over the subclass choice.
        if (m_forceSyncMode || !runAsynchronous()) {
            action.performAction();
        } else {
            QueueableTask.Operation<Boolean> logOp = new QueueableTask.Operation<Boolean>() {
                @Override
                public Boolean performOperation() {
                    action.performAction();
                    return true;
                }
            };
            TasksHelper.processTask(getTask(), logOp);
        }
    }

    /**
     * Performs writing to file by converting and logging args and increments counter of records.
     *
     * @param logFile log file
     * @param args    arguments to be logged
     */
    public final synchronized void performWriteToFile(File logFile, Object... args) {
        // Synchronized so that concurrent calls on this instance do not interleave appends and
        // count updates.
        try {
            // On the first write this loads the count from disk before appending.
            getLogFileLinesCount();
            // Recreates the directory on every write in case it was deleted.
            new File(getFullDirectoryPath()).mkdirs();
            logFile.createNewFile();
            FileUtils.appendDataToFile(logFile.getAbsolutePath(), buildLogMessage(args).toString());
            m_countOfLines = getLogFileLinesCount() + 1;
            compactSpace();
        } catch (Exception ex) {
            //ignore errors during logging
        }
    }

    /**
     * Gets last log line index, index is meant as a index of line,
     * so if file has two lines, result is two because after writing into it, it should be a line with index two.
     *
     * @return number of last index.
     */
    public final int readLastLogLineIndex() {
        File file = new File(getFullLogFilePath());
        int lines = 0;
        try {
            lines = getNumberOfLines(file);
        } catch (IOException e) {
            //ignore
        }
        return lines;
    }

    /**
     * Resets the lines count in case of file changed from another source e.g. manager
     */
    public void resetLinesCount() {
        // Needed after the file is changed outside this class, or the cached count drifts.
        m_countOfLinesInitialized = false;
    }

    /**
     * Writes object to its static file, tracking number of lines.
     *
     * @param args data
     */
    public final void writeToFile(Object... args) {
        // The file is resolved on the calling thread, before the operation is queued.
        final File logFile = getLogFile();
        performLoggingOperation(() -> performWriteToFile(logFile, args));
    }
}
