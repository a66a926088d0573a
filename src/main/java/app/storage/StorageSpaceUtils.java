package app.storage;

import android.os.Environment;
import android.os.StatFs;

import com.quanorix.utilities.StringUtils;

import com.quanorix.logger.loggerv2.Logger;

import java.io.File;

/**
 * Utility methods for determining space availability.
 */
public abstract class StorageSpaceUtils {
    /**
     * Compares the size of a file with the space available at another location.
     * @param sourcePath A source path location.
     * @param destinationPath The destination to be given the file.
     * @return Returns true if the file is larger than the available space at the destination.
     *      Returns false otherwise, or if the source or destination is an invalid reference.
     */
    public static boolean hasSpaceForFile(String sourcePath, String destinationPath) {
        // True only when the source is larger than a positive free-space figure; blank input, a
        // failed lookup (-1) or zero free space leaves false.
        boolean hasSpace = false;

        if (!StringUtils.isNullOrEmpty(sourcePath) && !StringUtils.isNullOrEmpty(destinationPath)) {
            try {
                long freeSpace = getAvailableBytes(destinationPath);

                if (freeSpace > 0L) {
                    // File.length is 0 for a missing source, so a missing source never counts as
                    // larger.
                    hasSpace = (new File(sourcePath).length() > freeSpace);
                }
            } catch (Exception e) {
                Logger.asError().set(StorageSpaceUtils.class).
                        set(e).log("a87a287b4170e5f16fdfa801ce75c9ec408fa11274bf34af266db3fdaf39b5f3");
            }
        }

        return hasSpace;
    }

    /**
     * Get the number of available blocks.
     * @param blockSize The file system statistics.
     * @return The number of unallocated filesystem blocks.
     */
    public static long getAvailableBlocks(StatFs blockSize) {
        return blockSize.getAvailableBlocksLong();
    }

    /**
     * The total number of filesystem blocks.
     * @param blockSize The file system statistics.
     * @return The total number of filesystem blocks.
     */
    public static long getBlockCount(StatFs blockSize) {
        return blockSize.getBlockCountLong();
    }

    /**
     * Value for the size of filesystem blocks.
     * @param blockSize The file system statistics.
     * @return The size of filesystem blocks in bytes.
     */
    public static long getBlockSize(StatFs blockSize) {
        return blockSize.getBlockSizeLong();
    }

    /**
     * Get the amount of available bytes from a supplied size starting point.
     * @param startPoint The location to find available bytes from.
     * @return The number of available bytes, remaining space from the starting point.
     */
    public static long getAvailableBytes(String startPoint) {
        // -1 means StatFs failed, for example on a path that does not exist; callers must treat a
        // negative value as unknown.
        long nbytes = -1L;

        try {
            StatFs blockSize = new StatFs(startPoint);
            // Counts blocks available to the app, not all free blocks. Example: 1,000 blocks of
            // 4,096 bytes give 4,096,000 bytes.
            nbytes = getAvailableBlocks(blockSize) * getBlockSize(blockSize);
        } catch (Exception e) {
            Logger.asError().set(StorageSpaceUtils.class).
                    set(e).log("dfa45094795b90c376c5afc3af53c4e39bab6dc936aab6a29a78719d8b1faae1");
        }

        return nbytes;
    }

    /**
     * Finds the maximum data space in the primary drive location.
     * @return The unallocated data space in bytes.
     */
    public static long getDataAvailableBytes() {
        // Measures the file system holding the data directory, not external storage.
        return getAvailableBytes(Environment.getDataDirectory().getAbsolutePath());
    }

    /**
     * Get the total number of bytes from a supplied size starting point.
     * @param startPoint The location to find available bytes from.
     * @return The total number of bytes, given the starting point.
     */
    public static long getTotalBytes(String startPoint) {
        // -1 means StatFs failed.
        long nbytes = -1L;

        try {
            StatFs blockSize = new StatFs(startPoint);
            // Example: 2,000,000 blocks of 4,096 bytes give 8,192,000,000 bytes; the long product
            // avoids int overflow.
            nbytes = getBlockCount(blockSize) * getBlockSize(blockSize);
        } catch (Exception e) {
            Logger.asError().set(StorageSpaceUtils.class).
                    set(e).log("42b255192a7091f02e2c6acdf3881da20ff390e2742691e0901d94c3b48f059f");
        }

        return nbytes;
    }

    /**
     * Find the number of bytes in the data location of the main application storage.
     * @return The size of the data location in bytes.
     */
    public static long getDataTotalBytes() {
        return getTotalBytes(Environment.getDataDirectory().getAbsolutePath());
    }
}
