/*
 * Counts existing entries, not bytes, beneath each given path, recursing into directories and
 * noting any directory whose count reaches 1000. measurePaths resets scanning and fileCount, sends
 * each existing path through measureDirectory, adds each result to fileCount, and wraps the summed
 * counts together with the noted directories in a TimedMap.
 */
package app.filesize;

import collections.Aggregates;
import collections.Lists;

import app.data.TimedMap;

import functional2.ValueFunction;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DirectorySizeCalculator {

    /**
     * Holds directories whose count is 1000 or more, keyed by the slash-joined paths built while
     * recursing; a child finishes first, so it precedes its parent. measurePaths never clears this
     * map, so entries persist across calls.
     */
    public final HashMap largeSizes = new LinkedHashMap();
    public final LinkedList pendingPaths = new LinkedList();
    public boolean scanning;
    public long fileCount;
    public static final Companion companion = new Companion();

    /**
     * Each existing entry adds one, and a directory also adds its own subtree count; e.g. two
     * files plus a folder holding three files gives 2 + 1 + 3 = 6.
     */
    public final long sumEntries(File[] files, String str, int i) {
        long j = 0L;
        for (File file : files) {
            if (file.exists()) {
                j++;
                if (file.isDirectory()) {
                    j += measureDirectory(file, str + "/" + file.getName(), i + 1);
                }
            }
        }
        return j;
    }

    public final long measureDirectory(File root, String easyPath, int depth) {
        // scanning stops once the counter has reached 1000
        if (fileCount >= 1000L) {
            // fileCount only grows between top-level paths, so the first path is always scanned in
            // full; e.g. after a path of 1200 entries, the next path's root returns 0.
            scanning = false;
        }

        File[] entries = root.listFiles();
        long size = 0;
        // A throw anywhere in this level's loop drops its partial count, so this directory reports
        // 0 while the error is logged.
        try {
            if (scanning && entries != null) {
                size = sumEntries(entries, easyPath, depth);
            }
        } catch (Throwable t) {
            Logger.asType(Type.VERBOSE).set(DirectorySizeCalculator.class).set(t).log("");
        }

        if (size >= 1000) {
            largeSizes.put(easyPath, Long.valueOf(size));
        }
        return size;
    }

    public final Single measurePaths(String... paths) {
        scanning = true;
        fileCount = 0L;
        Single observeOn = Observable.c0(Lists.of(paths))
                .L(FileExistsPredicate.INSTANCE)
                .m0(new ValueFunction() {
                    public final Long measure(String str) {
                        long size = DirectorySizeCalculator.this.measureDirectory(new File(str), str, 0);
                        DirectorySizeCalculator.this.fileCount += size;
                        return Long.valueOf(size);
                    }

                    @Override
                    public Object apply(Object o) {
                        return measure((String) o);
                    }
                })
                .P0()
                .A(new ValueFunction() {
                    public final TimedMap toTimedMap(List list) {
                        return new TimedMap(Aggregates.sum(list), DirectorySizeCalculator.this.largeSizes);
                    }

                    @Override
                    public Object apply(Object o) {
                        return toTimedMap((List) o);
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
