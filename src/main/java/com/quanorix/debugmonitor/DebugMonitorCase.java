/*
 * Multi-file debug monitor that closes a case inside performLoggingOperation. It copies the
 * current log file to the next file named from the monitor id plus _case, then deletes the
 * original and resets the line count.
 */
package com.quanorix.debugmonitor;

import com.quanorix.framework.entities.Action;
import com.quanorix.utilities.FileUtils;

import java.io.File;

public abstract class DebugMonitorCase extends MultipleFileDebugMonitorBase {
    public DebugMonitorCase() {
        super();
    }

    public void closeCase() {
        performLoggingOperation(new Action() {
            @Override
            public void performAction() {
                try {
                    File newFileName = getNextFile(getDebugMonitorId()+"_case");
                    File existingFile = getLogFile();
                    // When no log file exists, closing a case does nothing.
                    if (existingFile.isFile()) {
                        FileUtils.copyFile(existingFile.getPath(), newFileName.getPath());
                        existingFile.delete();
                        resetLinesCount();
                    }
                } catch (Throwable th) {
                    // no logger, debug monitor
                }
            }
        });
    }
}
