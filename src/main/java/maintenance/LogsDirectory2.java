/*
 * Holds one log directory File as an injectable Android API value; the field is set once and then
 * only read.
 */
package maintenance;

import com.quanorix.framework.android.IAndroidApi;

import java.io.File;

public final class LogsDirectory2 implements IAndroidApi {
    public final File directory;

    public LogsDirectory2(File directory) {
        this.directory = directory;
    }

    public final File getDirectory() {
        return this.directory;
    }
}
