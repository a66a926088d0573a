/*
 * Runs the native scanner over the installed user and system apps as a queued operation whose
 * result tells whether it was cancelled. The action first waits for the scanner module to load,
 * then joins user apps before system apps. It scans them in the groups produced by
 * Lists.partition, giving each group its own scanner that is initialized before the group and
 * finished after it. cancel may be called from another thread, and both loops poll the flag
 * between items.
 */
package com.quanorix.antiviruscore.core.tasks.operations;

import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.scanner.ScannerModule;
import com.quanorix.antiviruscore.scanner.ScannerSettings;
import com.quanorix.antiviruscore.scanner.impl.NativeScanner;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commontools.common.Lists;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.QueueableTask;

import java.util.List;

public class CalculateCloudHashesOperation extends QueueableTask.Operation<Boolean> {
    /**
     * Volatile so a cancel from another thread is seen by the scanning loops without locking.
     */
    public volatile boolean m_cancelled;
    public ScannerSettings m_scannerSettings;

    public CalculateCloudHashesOperation(ScannerSettings scannerSettings) {
        m_scannerSettings = scannerSettings;

        setAction(() -> {
            ScannerModule.waitUntilLoaded();

            List<InstalledApplication> userApps = ApplicationComponents.getAndroidApi(PackageManager.class).getUserInstalledApps();
            List<InstalledApplication> systemApps = ApplicationComponents.getAndroidApi(PackageManager.class).getSystemInstalledApps();

            List<InstalledApplication> applications = Lists.join(userApps, systemApps);
            calculateCloudHashes(applications);
            // True means cancel was called at some point, possibly after all groups were already
            // scanned.
            return m_cancelled;
        });
    }

    /**
     * @param applications
     *            Applications to send to the cloud.
     */
    public final void calculateCloudHashes(List<InstalledApplication> applications) {
        for (List<InstalledApplication> packedApps : Lists.partition(applications, 20)) {
            if (m_cancelled)
                break;
            scanApps(packedApps);
        }
    }

    public void cancel() {
        m_cancelled = true;
    }

    /**
     * @param apps
     *            Apps to scan with native scanner
     */
    public final void scanApps(List<InstalledApplication> apps) {
        NativeScanner scanner = new NativeScanner(ScanReport.ScanType.ON_DEMAND.getScanId());
        scanner.init(m_scannerSettings);

        for (BasicInstalledApplicationInfo app : apps) {
            if (m_cancelled)
                break;

            scanner.scanApplication(app.getFileName(), app.getPackageName(), app.getVersionCode(), app.getInstallerPackageName());
        }
        // Reached after a cancel break too, so the scanner is finished even when cancel cuts the
        // group short.
        scanner.finish();
    }
}
