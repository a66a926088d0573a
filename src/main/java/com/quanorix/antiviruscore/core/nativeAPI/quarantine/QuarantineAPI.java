package com.quanorix.antiviruscore.core.nativeAPI.quarantine;

import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Antivirus quarantine wrapper.
 *
 */
public class QuarantineAPI {
    /**
     * Native command fields
     */
    public interface FieldId {
        /**
         * These ids tag values in the native command buffers. FILE_PATH_FIELD_ID carries the
         * quarantine file path in requests, and the stored original path in the getFileInfo reply.
         * QUARANTINE_PATH_FIELD_ID also carries the restore destination.
         */
        int QUARANTINE_PATH_FIELD_ID = 1;
        int FILE_PATH_FIELD_ID = 2;
        int THREAT_NAME_FIELD_ID = 3;
        int RESULT_FIELD_ID = 4;
        int HEADER_FIELD_ID = 5;
    }

    /**
     * Filter for quarantine files.
     */
    public static class QuarantineFilter implements FilenameFilter {
        @Override
        public boolean accept(final File dir, final String name) {
            // The suffix match is case-sensitive, so a file named "x.QUA" is neither counted nor
            // listed.
            return name.endsWith(".qua");
        }
    }

    /**
     * Counts number of files in quarantine directories.
     *
     * @param quarantinePathList - list of quarantine directories
     * @return number of quarantine files
     */
    public static int countQuarantineFiles(final List<String> quarantinePathList) {
        int count = 0;

        for (final String quarantinePath : quarantinePathList) {
            final File dir = new File(quarantinePath);
            // Missing directories are skipped rather than failing. listFiles can still return null
            // for a non-directory or an I/O error, hence the second check.
            if (dir.exists()) {
                final File[] files = dir.listFiles(new QuarantineFilter());
                if (files != null) {
                    count += files.length;
                }
            }
        }
        return count;
    }

    /**
     * Retrieves quarantine file extended information.
     *
     * @param filePath - path to file for which data should be retrieved
     * @return file header or null if error occurs
     */
    public static QuarantineFileHeader getFileInfo(final String filePath) {
        final NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(QuarantineAPI.FieldId.FILE_PATH_FIELD_ID, filePath);

        // native "get file info" command
        final NativeBinaryReader reader = NativeCommandHandler.handleCommand(1602, writer);

        // 0 is both the success code and the fallback passed to getInt, so a reply read with the
        // default also counts as success.
        if (reader.getInt(QuarantineAPI.FieldId.RESULT_FIELD_ID, 0) == 0) {
            // The first argument is the quarantine file path given by the caller; the path, threat
            // name and header ints come from the native reply.
            return new QuarantineFileHeader(filePath, reader
                    .getString(QuarantineAPI.FieldId.FILE_PATH_FIELD_ID), reader
                    .getString(QuarantineAPI.FieldId.THREAT_NAME_FIELD_ID), reader
                    .getIntArray(QuarantineAPI.FieldId.HEADER_FIELD_ID));
        }
        return null;
    }

    /**
     * Inserts file into quarantine.
     *
     * @param quarantinePath - quarantine directory path
     * @param filePath       - path of file for quarantine
     * @param threatName     - name of detected threat
     * @return true if success, otherwise false
     */
    public static boolean insert(final String quarantinePath, final String filePath, final String threatName) {
        final NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(QuarantineAPI.FieldId.QUARANTINE_PATH_FIELD_ID, quarantinePath);
        writer.put(QuarantineAPI.FieldId.FILE_PATH_FIELD_ID, filePath);
        writer.put(QuarantineAPI.FieldId.THREAT_NAME_FIELD_ID, threatName);

        // native "insert" command
        final NativeBinaryReader reader = NativeCommandHandler.handleCommand(1600, writer);

        return reader.getInt(QuarantineAPI.FieldId.RESULT_FIELD_ID, 0) == 0;
    }

    /**
     * Gets all quarantine file headers for given quarantine directories, newest first.
     *
     * @param quaranitnePathList - paths to quarantine directories
     * @return list of quarantine records
     */
    public static List<QuarantineFileHeader> readQuarantine(final List<String> quaranitnePathList) {
        final List<QuarantineFileHeader> quarantineList = new LinkedList<>();
        final List<File> allQuarantineFiles = new LinkedList<>();
        // Unlike countQuarantineFiles there is no exists() check here. A missing directory makes
        // listFiles return null, and that directory is skipped.
        for (final String quaranitnePath : quaranitnePathList) {
            final File quarantineDataDir = new File(quaranitnePath);
            final File[] result = quarantineDataDir.listFiles(new QuarantineFilter());
            if ((result != null) && (result.length > 0)) {
                Collections.addAll(allQuarantineFiles, result);
            }
        }

        // Files from all directories are sorted together, so entries from different directories
        // are interleaved by modification time, newest first.
        sortFiles(allQuarantineFiles);
        for (final File qua : allQuarantineFiles) {
            // Files whose info cannot be read are dropped, so this list can be shorter than the
            // number countQuarantineFiles reports.
            final QuarantineFileHeader data = QuarantineAPI.getFileInfo(qua.getAbsolutePath());
            if (data != null) {
                quarantineList.add(data);
            }
        }
        return quarantineList;
    }

    /**
     * Deletes quarantined file.
     *
     * @param filePath - path to quarantine file
     * @return true if success, otherwise false
     */
    public static boolean removeFile(final String filePath) {
        // Only the local file is deleted; no native command is sent.
        return new File(filePath).delete();
    }

    /**
     * Restores quarantine file to original location.
     *
     * @param filePath - path to quarantine file which should be restored
     * @return true if success, otherwise false
     */
    public static boolean restore(final String filePath) {
        return restore(filePath, null);
    }

    /**
     * Sorts files by last modified date from newest to oldest.
     *
     * @param allQuarantineFiles - list of files in quarantine directories
     */
    public static void sortFiles(final List<File> allQuarantineFiles) {
        Collections.sort(allQuarantineFiles, new Comparator<File>() {
            @Override
            public int compare(final File lhs, final File rhs) {
                // lastModified returns 0 for a missing or unreadable file, so such files sort to
                // the end.
                final long lhsTime = lhs.lastModified();
                final long rhsTime = rhs.lastModified();
                // Comparing the values instead of returning (int) (rhsTime - lhsTime) avoids
                // truncation. A gap of 2^32 ms would cast to 0 and wrongly report the files as
                // equal.
                if (lhsTime > rhsTime) {
                    return -1;
                } else if (lhsTime < rhsTime) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Restores quarantine file to given location.
     *
     * @param filePath           - path to quarantine file which should be restored
     * @param destinationDirPath - location where quarantine file should be restored - null for original location
     * @return true if success, otherwise false
     */
    public static boolean restore(final String filePath, final String destinationDirPath) {
        final NativeBinaryWriter writer = new NativeBinaryWriter();
        // For restore, the quarantine-path field carries the destination directory. Null asks for
        // the original location, as the method doc states.
        writer.put(QuarantineAPI.FieldId.QUARANTINE_PATH_FIELD_ID, destinationDirPath);
        writer.put(QuarantineAPI.FieldId.FILE_PATH_FIELD_ID, filePath);

        // native "restore" command
        final NativeBinaryReader reader = NativeCommandHandler.handleCommand(1601, writer);

        return reader.getInt(QuarantineAPI.FieldId.RESULT_FIELD_ID, 0) == 0;
    }
}
