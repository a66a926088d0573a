package file.watch;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tracks how a file changes over time and decides when it is next due for notification.
 */
public class FileRecord {

    /**
     * Matched against the lower-cased path, so ".TMP" is ignored too.
     */
    public static final List<String> IGNORED_SUFFIXES = Arrays.asList(".tmp", ".temp", ".log");

    public static final List<String> IGNORED_DIRS = Arrays.asList("/Android/data/", "/Android/media/", "/cache/");

    public static boolean isIgnoredFile(File path) {
        boolean result = false;
        String filePath = path.getPath().toLowerCase(Locale.ROOT);
        for (String s : IGNORED_SUFFIXES) {
            if (filePath.endsWith(s)) {
                result = true;
                break;
            }
        }
        if (!result) {

            for (String entry : IGNORED_DIRS) {
                if (filePath.contains(entry)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public long firstSeen;

    public long averageInterval;

    public long lastSeen;

    public long lastNotified;

    public long lastSize;

    public long unchangedCount;

    public boolean reported;

    public final Object owner;

    public final boolean ignored;

    public FileRecord(File child, long created, long size, Object observer) {
        ignored = isIgnoredFile(child);
        owner = observer;
        update(created, size);
    }

    /**
     * Returns an absolute due time on the caller's clock, with 0 meaning not due. It is 0 right
     * after a notification and for ignored files already notified. Example: stable, average 60000,
     * lastSeen 100000 gives 340000, unless firstSeen + 3600000 is earlier.
     */
    public long nextDelay() {
        long result = 0;
        if (!isRecentlyNotified()) {
            if (getLastNotified() == 0) {
                result = getLastSeen() + 1000;
            } else if (!ignored) {
                if (!isStable()) {
                    result = getLastSeen() + 30000;
                } else {
                    /*
                     * Wait four average change intervals, up to 15 minutes.
                     */
                    result = getLastSeen() + Math.min(averageInterval * 4, 15 * 60000);
                }
            }
            /*
             * Never later than an hour after the file was first seen.
             */
            result = Math.min(result, getFirstSeen() + 60 * 60000);
        }
        return result;
    }

    public final long getFirstSeen() {
        return firstSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public long getLastNotified() {
        return lastNotified;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean isStable() {
        // Counts updates where the size did not grow. The constructor's first update counts when
        // the size is 0.
        return unchangedCount >= 3;
    }

    public boolean isOwnedBy(Object obj) {
        return owner == obj;
    }

    public boolean shouldWatch() {
        return !isStable() && !ignored;
    }

    public void markReported() {
        reported = true;
    }

    public final boolean isRecentlyNotified() {
        /*
         * True when the last change came less than three seconds after the last notification.
         */
        return lastSeen - lastNotified < 3000;
    }

    /**
     * The first call only records times. Later calls blend intervals as 80% old and 20% new.
     * Example: average 10000 and interval 20000 give 12000.
     */
    public void update(long update, long size) {
        if (lastSeen != 0) {
            long interval = update - lastSeen;
            if (averageInterval == 0) {
                averageInterval = interval;
            } else {
                averageInterval = Math.round(averageInterval * 0.8 + interval * 0.2);
            }
        }
        lastSeen = update;
        if (firstSeen == 0) {
            firstSeen = update;
        }
        // unchangedCount is never reset, so a stable record stays stable.
        if (size <= lastSize) {
            unchangedCount++;
        }
        lastSize = size;
    }

    public void markNotified(long tick) {
        lastNotified = tick;
        // Clearing firstSeen makes the next update restart the one-hour cap from that update.
        firstSeen = 0;
    }
}
