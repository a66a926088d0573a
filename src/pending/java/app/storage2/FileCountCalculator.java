/*
 * Counts file system entries under the given root paths recursively, and records in largeFolders,
 * in discovery order, every folder whose own subtree holds at least 1000 entries. countEntries
 * adds 1 per existing entry plus the subtree count of each directory; calculateSize sums the
 * roots, and onFinish stores the TimedMap of the total and the folder map.
 */
package app.storage2;

import app.data.TimedMap;
import app.runtime.Task;
import com.quanorix.logger.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class FileCountCalculator extends Task {
    public long totalSize = 0L;
    public HashMap largeFolders = new LinkedHashMap();
    public boolean keepScanning;
    public LinkedList rootPaths;

    public FileCountCalculator(String... paths) {
        this.rootPaths = new LinkedList<>();
        this.rootPaths.addAll(Arrays.asList(paths));
    }

    public TimedMap calculateSize() {
        this.keepScanning = true;
        this.totalSize = 0;

        for (Object pathObj : this.rootPaths) {
            String path = (String) pathObj;
            if ((new File(path)).exists()) {
                // totalSize grows only here, after a whole root is counted, so the limit check in
                // countEntries only cuts off later roots: after a root of 1200 entries, the next
                // root returns 0.
                this.totalSize += this.countEntries(new File(path), path, 0);
            }
        }

        return new TimedMap(this.totalSize, this.largeFolders);
    }

    public final long countEntries(File file, String path, int depth) {
        long count = 0;
        // Stop descending further once the overall count has reached the limit.
        if (this.totalSize >= 1000L) {
            this.keepScanning = false;
        }

        File[] entries = file.listFiles();

        if (this.keepScanning && entries != null) {
            try {
                int i = 0;

                for (int count1 = entries.length; i < count1; ++i) {
                    File entry = entries[i];
                    if (entry.exists()) {
                        // E.g. a folder with 2 files and a subfolder holding 3 files counts 6.
                        ++count;
                        if (entry.isDirectory()) {
                            count += this.countEntries(
                                    entry, path + "/" + entry.getName(), depth + 1
                            );
                        }
                    }
                }
            } catch (Throwable e) {
                // On any error, the count gathered so far for this folder is still returned.
                Logger.error(this.getClass(), e);
            }
        }

        if (count >= 1000L) {
            this.largeFolders.put(path, count);
        }

        return count;
    }

    @Override
    public void onFinish() {
        this.storeResult(this.calculateSize());
    }
}
