/*
 * Builds the path of a support child under a cache directory, without touching disk.
 */
package app.di3;

import java.io.File;

public interface SupportDirectory {
    static File resolveSupportDirectory(File cacheDir) {
        return new File(cacheDir, "support");
    }
}
