/*
 * Formats byte counts as text and detects out-of-space failures. formatFileSize splits a size into
 * whole counts of each unit, from the largest unit reached down to bytes. isOutOfSpaceError walks
 * a throwable's cause chain, looking for the device's no-space message.
 */
package app.media;

import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

/**
 * Helper methods for storage operations.
 */
public final class StorageUtils {
    public static final StorageUtils INSTANCE = new StorageUtils();

    public static final String formatFileSize(long bytes) {
        // Negative input is logged and yields null, so callers must handle a null result.
        if (bytes < 0) {
            Logger.asType(Type.VERBOSE).log("Bytes cannot be negative");
            return null;
        }

        final String[] sizeUnits = {"B", "KB", "MB", "GB", "TB"};
        final NumberFormat formatter = new DecimalFormat("#.##");

        double originalSize = bytes;
        int unitIndex = 0;
        // Finds the largest unit the size reaches, stopping at TB; for example, 1536 stops at
        // index 1 (KB).
        while (originalSize >= 1024 && unitIndex < sizeUnits.length - 1) {
            originalSize /= 1024;
            unitIndex++;
        }

        final String res;
        if (unitIndex == 0) {
            res = formatter.format(originalSize) + " " + sizeUnits[unitIndex];
        } else {
            // Restarts from the exact byte count and peels off floored whole units, skipping zero
            // counts: 1536 gives "1 KB 512 B", and 1048576 gives only "1 MB". The trailing space
            // is trimmed afterwards.
            originalSize = bytes;
            StringBuilder sb = new StringBuilder();
            for (int i = unitIndex; i > -1; i--) {
                final double pow = Math.pow(1024, i);
                final double newSize = Math.floor(originalSize / pow);
                if (newSize > 0) {
                    sb.append(formatter.format(newSize)).append(" ").append(sizeUnits[i]).append(" ");
                    originalSize -= newSize * pow;
                }
            }
            res = StringsKt.trim(sb).toString();
        }

        return res;
    }

    public static final boolean isOutOfSpaceError(Throwable error) {
        boolean res = false;

        if (error != null) {
            final String message = error.getMessage();
            // The match is case-sensitive. Without a match the check recurses into the cause, and
            // returns false once the chain reaches null.
            if (message != null && StringsKt.contains(message, "No space left on device", false)) {
                res = true;
            } else {
                res = isOutOfSpaceError(error.getCause());
            }
        }

        return res;
    }
}
