/*
 * Collects every top-level entry of the given directory under the label debug_logs; subdirectories
 * are returned as entries, not walked. collectFiles delegates to the static readFiles.
 */
package app.browser.inject;

import app.files.DirectoryCopier;

import collections.ArrayUtils;
import collections.EmptyLists;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.List;

import threading.ConfigProvider;

public class DebugLogsSource extends DirectoryCopier {
    public final File directory;

    public DebugLogsSource(File directory, ConfigProvider appPreferences) {
        super("debug_logs", appPreferences);
        this.directory = directory;
    }

    public static Object readFiles(DebugLogsSource source, Continuation continuation) {
        File[] listFiles = source.directory.listFiles();
        // A missing or unreadable directory gives null from listFiles, and the result falls back
        // to an empty list.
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
        return readFiles(this, continuation);
    }
}
