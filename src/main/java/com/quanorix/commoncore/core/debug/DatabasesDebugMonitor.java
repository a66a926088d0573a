/*
 * In-memory debug monitor that copies every application database into a "databases" folder under
 * the snapshot destination.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.MemoryDebugMonitorBase;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.FileUtils;

import java.io.File;

public class DatabasesDebugMonitor extends MemoryDebugMonitorBase {

    @Override
    public boolean makeSnapshot(String destinationDirectoryPath) {
        // The outer wrapper covers the database listing and folder creation; each copy has its own
        // wrapper, so one failing copy is contained without ending the loop.
        tryExecuteNoException(() -> {
            String[] databaseList = ApplicationComponents.getApplicationContext().databaseList();
            if (databaseList != null) {
                // The id is appended directly to the destination path, so the caller must pass a
                // path ending in a separator; the mkdir result is ignored.
                new File(destinationDirectoryPath + getDebugMonitorId()).mkdir();
                for (String database : databaseList) {
                    tryExecuteNoException(() -> {
                        // Resolve full database path - database itself doesn't contain full path
                        // All application databases are stored in one directory
                        File databasePath = ApplicationComponents.getApplicationContext().getDatabasePath(database);
                        // Listed names whose file is missing are skipped rather than copied.
                        if (databasePath.exists()) {
                            FileUtils.copyFile(databasePath.getAbsolutePath(), destinationDirectoryPath + getDebugMonitorId() + File.separator + database);
                        }
                    });
                }
            }
        });
        // Reports success whatever happened inside the wrapped blocks.
        return true;
    }

    @Override
    public String getDebugMonitorId() {
        return "databases";
    }
}
