package app.logs2;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.usb.IoUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

/**
 * Utility for shrinking a zip file below a target size.
 * The files of the list are sorted biggest first; the biggest ones are dropped
 * from the list and the rest is zipped again until the zip is smaller than the
 * requested size. Dropped files are not zipped anymore.
 */
public class LogCleaner {
    /**
     * Directory for logging statuses of removed files.
     */
    public String directory;

    /**
     * Target path for zip output.
     */
    public File logFile;

    /**
     * Size to which the zip should be reduced.
     */
    public long targetSize;

    /**
     * File list that will be processed.
     */
    public List filesToDelete;

    /**
     * Saves information of files that were removed, i.e. are not inside zip anymore.
     */
    public final LinkedHashMap removedRecords = new LinkedHashMap();

    /**
     * Indicates whether is informed on removed files
     */
    public boolean recordRemovals = false;

    /**
     * The directory is joined to the file name directly, so it needs a trailing separator. The
     * removed-files log is added to the list once so it gets zipped; an existing one is deleted and
     * rewritten. Each line reads "path : size".
     */
    public final void writeRemovedFilesLog() {

        File removedLog = new File(directory + "removedFiles.txt");

        if (!filesToDelete.contains(removedLog.getAbsolutePath())) {
            filesToDelete.add(removedLog.getAbsolutePath());
        }
        if (removedLog.exists()) {
            removedLog.delete();
        }

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, Long> record : (Set<Map.Entry<String, Long>>) removedRecords.entrySet()) {
            sb.append(record.getKey()).append(" ").append(":").append(" ").append(record.getValue()).append("\n");
        }

        IoUtils.writeText(removedLog, sb.toString());
    }

    /**
     * Drops the biggest files from the list and zips the rest again until the zip is smaller than the target size or no file is left.
     */
    public void cleanUp() {

        // Recording needs a directory to write to, so a blank one turns recording off.
        if (recordRemovals && StringUtils.isNullOrEmpty(directory)) {
            recordRemovals = false;
            Logger.asType(Type.VERBOSE).set(LogCleaner.class).log("5e2a80a404cfe91c5f56815d597251c530c4ecbcd174d957b88596285d8b0364");
        }

        if (logFile.exists()) {
            boolean sizeCheck = false;

            while (!sizeCheck) {

                // Example: zip of 10 MB with a target of 6 MB gives 8 MB. Files are dropped until
                // their total length exceeds 8 MB. A zip already under target gives a negative
                // value, and nothing is dropped.
                long sizeDiff = 2 * (logFile.length() - targetSize);
                long cumulativeSize = 0;

                // The list is sorted biggest first, so index 0 is always the biggest remaining
                // file.
                while (cumulativeSize <= sizeDiff && !filesToDelete.isEmpty()) {
                    cumulativeSize += new File((String) filesToDelete.get(0)).length();

                    if (recordRemovals) {
                        removedRecords.put(new File((String) filesToDelete.get(0)).getAbsolutePath(), new File((String) filesToDelete.get(0)).length());
                    }

                    filesToDelete.remove(0);
                }
                boolean allDropped = filesToDelete.isEmpty();

                // The old zip is removed before rebuilding, and the removed-files log is written
                // first so it goes into the new zip.
                logFile.delete();

                if (recordRemovals) {
                    writeRemovedFilesLog();
                }

                ZipArchiver.zipFiles(filesToDelete, logFile.getAbsolutePath(), logFile.getParent());

                // Anything not strictly below the target starts another round that drops more
                // files, while any are left.
                if (logFile.length() < targetSize || allDropped) {
                    sizeCheck = true;
                } else {
                    sizeCheck = false;
                }
            }
        }
    }

    public LogCleaner setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public LogCleaner setRecordRemovals(boolean recordRemovals) {
        this.recordRemovals = recordRemovals;
        return this;
    }

    public LogCleaner setLogFile(String logFile) {
        this.logFile = new File(logFile);
        return this;
    }

    public LogCleaner setTargetSize(long targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public LogCleaner setFilesToDelete(List filesToDelete) {
        // Sorts the caller's list in place, largest first. The list is later shrunk by cleanUp, so
        // it must be mutable. Missing files have length 0 and sort last.
        Collections.sort(filesToDelete, (path1, path2) -> -Long.compare(new File((String) path1).length(), new File((String) path2).length())
        );
        this.filesToDelete = filesToDelete;
        return this;
    }
}
