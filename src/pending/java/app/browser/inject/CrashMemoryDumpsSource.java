/*
 * Collects crash memory dump files under the label crash_memory_dumps by handing the dump
 * subdirectory of the given directory to a DirectoryScanner and returning its list.
 */
package app.browser.inject;

import app.files.DirectoryCopier;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.List;

import listing.DirectoryScanner;

import threading.ConfigProvider;

public final class CrashMemoryDumpsSource extends DirectoryCopier {
    public final File directory;

    public CrashMemoryDumpsSource(File directory, ConfigProvider appPreferences) {
        super("crash_memory_dumps", appPreferences);
        this.directory = directory;
    }

    private List readPaths() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.directory.getAbsolutePath());
        String str = File.separator;
        sb.append(str);
        sb.append("dump");
        sb.append(str);
        // The path ends with a separator, e.g. <directory>/dump/, before it reaches the scanner.
        DirectoryScanner scanner = new DirectoryScanner(sb.toString());
        List files = scanner.scan();
        return files;
    }

    @Override // app.files.DirectoryCopier
    public Object collectFiles(Continuation continuation) {
        return readPaths();
    }
}
