/*
 * Sums file lengths in bytes beneath each given path, recursing through subdirectories and
 * recording the absolute paths of files and nested directories over 100 MiB (104,857,600 bytes).
 * measurePaths sends each existing path through measureDirectory and wraps the summed totals
 * together with the recorded sizes in a TimedData.
 */
package app.filesize;

import collections.Aggregates;
import collections.Lists;

import app.data.TimedData;

import functional2.ValueFunction;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class FileSizeCalculator {

    /**
     * The thresholds are strict, so exactly 104,857,600 bytes is not recorded; nothing clears this
     * map, so entries from earlier calls remain.
     */
    public final HashMap largeFileSizes = new LinkedHashMap();
    public static final Companion companion = new Companion();

    // directories larger than 100 MiB are recorded
    public final long measureAndCache(File file) {
        long j = measureDirectory(file);
        if (j > 100 * 1024 * 1024) {
            largeFileSizes.put(file.getAbsolutePath(), Long.valueOf(j));
        }
        return j;
    }

    // files larger than 100 MiB are recorded
    public final long measureFile(File file) {
        long jLength = file.length();
        if (jLength > 100 * 1024 * 1024) {
            largeFileSizes.put(file.getAbsolutePath(), Long.valueOf(jLength));
        }
        return jLength;
    }

    public final long sumEntries(File[] files) {
        long j = 0L;
        for (File file : files) {
            if (file.exists()) {
                // Anything that is not a plain file, such as a directory, is measured recursively,
                // and its total may be recorded.
                j += file.isFile() ? measureFile(file) : measureAndCache(file);
            }
        }
        return j;
    }

    public final long measureDirectory(File root) {
        // listFiles gives null for a non-directory or on an I/O error, so a top-level path naming
        // a plain file sums to 0; the roots themselves are never recorded, since this path skips
        // measureAndCache.
        File[] entries = root.listFiles();
        return entries != null ? sumEntries(entries) : 0L;
    }

    public final Single measurePaths(String... paths) {
        Single observeOn = Observable.c0(Lists.of(paths))
                .L(ExistingPathPredicate.INSTANCE)
                .m0(new ValueFunction() {
                    public final Long measureTree(String str) {
                        return Long.valueOf(FileSizeCalculator.this.measureDirectory(new File(str)));
                    }

                    @Override
                    public Object apply(Object o) {
                        return measureTree((String) o);
                    }
                })
                .P0()
                .A(new ValueFunction() {
                    public final TimedData toTimedData(List list) {
                        return new TimedData(Aggregates.sum(list), FileSizeCalculator.this.largeFileSizes);
                    }

                    @Override
                    public Object apply(Object o) {
                        return toTimedData((List) o);
                    }
                })
                .P(Schedulers.io());
        return observeOn;
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
