/*
 * Sums the byte sizes of all files under the given root paths, recursing into folders, and records
 * each file or folder above 100 MB in largeFiles by absolute path. computeSize returns a folder's
 * total, so calculateSize adds up the roots and onFinish stores the TimedData of the total and
 * that map.
 */
package app.storage2;

import app.data.TimedData;
import app.runtime.Task;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class FileSizeCalculator extends Task {
    /**
     * Entries persist across calls to calculateSize; root folders themselves are never added, only
     * what they contain.
     */
    public HashMap largeFiles = new LinkedHashMap();
    public LinkedList rootPaths;

    public FileSizeCalculator(String... paths) {
        this.rootPaths = new LinkedList<>();
        this.rootPaths.addAll(Arrays.asList(paths));
    }

    public TimedData calculateSize() {
        long totalSize = 0;
        Iterator iterator = this.rootPaths.iterator();

        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            if ((new File(path)).exists()) {
                totalSize += this.computeSize(new File(path));
            }
        }

        return new TimedData(totalSize, this.largeFiles);
    }

    public final long computeSize(File dir) {
        long totalSize = 0;
        File[] files = dir.listFiles();

        // listFiles gives null for a plain file or an unreadable path, which then counts as 0
        // bytes.
        if (files != null) {
            File[] filesArray = files;
            int i = 0;

            for (int count = files.length; i < count; ++i) {
                File file = filesArray[i];
                if (file.exists()) {
                    // Files and folders above 100 MB are recorded individually.
                    if (file.isFile()) {
                        long fileSize = file.length();
                        totalSize += fileSize;
                        // The limit is 104857600 bytes and the test is strict, so a file of
                        // exactly that size is not recorded.
                        if (fileSize > 100L * 1024 * 1024) {
                            this.largeFiles.put(file.getAbsolutePath(), fileSize);
                        }
                    } else {
                        long dirSize = this.computeSize(file);
                        // A 150 MB file in a subfolder records the file, the subfolder and each
                        // enclosing folder below the root.
                        if (dirSize > 100L * 1024 * 1024) {
                            this.largeFiles.put(file.getAbsolutePath(), dirSize);
                        }

                        totalSize += dirSize;
                    }
                }
            }
        }

        return totalSize;
    }

    @Override
    public void onFinish() {
        this.storeResult(this.calculateSize());
    }
}
