/*
 * Runs a background loop that, about every 200 ms, snapshots the shared ProgressRefreshData,
 * resets it with flush() and publishes the snapshot as message 1. Reading and flushing happen
 * inside one block synchronized on the data object, so writers that lock the same object cannot
 * add progress between the copy and the reset. The current scan object is turned into display text
 * here: the app name read from the package archive, or the file's absolute path.
 */
package com.quanorix.antiviruscore.core.tasks;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;
import com.quanorix.antiviruscore.scanner.ProgressRefreshData;
import com.quanorix.antiviruscore.scanner.ProgressRefreshDataSnapshot;
import com.quanorix.antiviruscore.scanner.ScanObject;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultithreadedScanProgressRefreshTask extends TaskBase {
    //~ Init ----------------------------------------------------------------------------------------------------------

    public final ProgressRefreshData m_refreshData;

    public MultithreadedScanProgressRefreshTask(ProgressRefreshData refreshData) {
        m_refreshData = refreshData;
    }

    //~ Methods -------------------------------------------------------------------------------------------------------

    @Override
    public void doWork() {
        // Loops until cancelled, publishing once per pass with a 200 ms sleep between passes, so a
        // snapshot can be sent even when nothing changed.
        while (!isCancellationRequired()) {

            ProgressRefreshDataSnapshot refreshDataSnapshot;

            synchronized (m_refreshData) {
                refreshDataSnapshot = new ProgressRefreshDataSnapshot();

                ScanObject currentScanObject = m_refreshData.getCurrentScanObject();
                final String currentScanObjectAsString = computeScanObjectAsString(currentScanObject);

                refreshDataSnapshot.setCurrentScanObject(currentScanObject, currentScanObjectAsString);

                // Falls back to SCAN_APPLICATIONS when there is no current object or the object
                // carries no command.
                AntivirusScanTaskOperation.ScanCommand currentScanCommand = AntivirusScanTaskOperation.ScanCommand.SCAN_APPLICATIONS;
                if (currentScanObject != null && currentScanObject.getScanCommand() != null)
                    currentScanCommand = currentScanObject.getScanCommand();

                refreshDataSnapshot.setCurrentScanCommand(currentScanCommand);

                List<FoundThreat> newFoundThreats = m_refreshData.getFoundThreats();

                // New threats are copied only when there are some; otherwise the snapshot keeps
                // whatever default it was built with.
                if (newFoundThreats.size() > 0)
                    refreshDataSnapshot.setNewThreats(new ArrayList<FoundThreat>(newFoundThreats));

                refreshDataSnapshot.setScannedFiles(m_refreshData.getScannedFiles());

                refreshDataSnapshot.setEstimatedProgress(m_refreshData.getEstimatedProgress());

                // Flushed only after every value has been copied into the snapshot, so each tick
                // reports what accumulated since the previous flush.
                m_refreshData.flush();
            }

            // publish the snapshot of the common progress data
            sendMessage(1, refreshDataSnapshot);

            sleep(200);
        }
    }

    public final String computeScanObjectAsString(ScanObject currentScanObject) {
        // Returns an empty string for a null object or a type other than APP or FILE. The
        // getTopObject cast relies on APP objects holding a BasicInstalledApplicationInfo and FILE
        // objects holding a File.
        String currentScanObjectString = "";

        if (currentScanObject != null) {
            if (currentScanObject.getScanObjectType() == ScanObject.Type.APP) {
                BasicInstalledApplicationInfo appInfo = (BasicInstalledApplicationInfo) currentScanObject.getTopObject();
                PackageManager packageManager = ApplicationComponents.getAndroidApi(PackageManager.class);
                currentScanObjectString = packageManager.getAppNameFromArchive(appInfo.getFileName());
            } else if (currentScanObject.getScanObjectType() == ScanObject.Type.FILE) {
                File file = (File) currentScanObject.getTopObject();
                currentScanObjectString = file.getAbsolutePath();
            }
        }
        return currentScanObjectString;
    }

}
