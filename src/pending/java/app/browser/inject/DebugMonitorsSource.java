/*
 * Collects the top-level entries of the debug_monitors subdirectory of the given directory, under
 * the label debug_monitors.
 */
package app.browser.inject;

import app.files.DirectoryCopier;

import collections.ArrayUtils;
import collections.EmptyLists;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.List;

import threading.ConfigProvider;

public final class DebugMonitorsSource extends DirectoryCopier {
    public final File directory;

    public DebugMonitorsSource(File directory, ConfigProvider appPreferences) {
        super("debug_monitors", appPreferences);
        this.directory = directory;
    }

    private List readFiles() {
        // The subdirectory name matches the label; e.g. base /data/files scans
        // /data/files/debug_monitors.
        File[] listFiles = new File(this.directory, "debug_monitors").listFiles();
        // When that subdirectory is missing, listFiles returns null and an empty list comes back.
        if (listFiles != null) {
            List files = ArrayUtils.toList(listFiles);
            if (files != null) {
                return files;
            }
        }
        return EmptyLists.emptyList();
    }

    @Override // app.files.DirectoryCopier
    public Object collectFiles(Continuation continuation) {
        return readFiles();
    }
}
