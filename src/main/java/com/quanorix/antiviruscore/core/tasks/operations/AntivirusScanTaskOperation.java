/*
 * Pairs a scan command with the targets it applies to and converts those targets into file paths
 * for path-based traversal.
 */
package com.quanorix.antiviruscore.core.tasks.operations;

import com.quanorix.logger.Logger;

public class AntivirusScanTaskOperation {
    public enum ScanCommand {
        NONE, SCAN_APPLICATIONS,  SCAN_SYSTEM_APPLICATIONS, SCAN_MEDIA, SCAN_ANDROID_SYSTEM, SCAN_ON_ACCESS
    }

    public ScanCommand m_scanCommand;
    public ScanTarget[] m_scanItems;


    public AntivirusScanTaskOperation(ScanCommand scanCommand) {
        // No targets gives an empty array, so getPathsToScan returns an empty array.
        this(scanCommand, new ScanTarget[0]);
    }

    public AntivirusScanTaskOperation(ScanCommand scanCommand, ScanTarget scanTarget) {
        this(scanCommand, new ScanTarget[]{scanTarget});
    }

    public AntivirusScanTaskOperation(ScanCommand scanCommand, ScanTarget[] scanTargets) {
        m_scanCommand = scanCommand;

        // A null array is only logged, not replaced, so getItemsToScan then returns null.
        if(scanTargets == null) {
            Logger.error(AntivirusScanTaskOperation.class, "Scan targets array was null");
        }
        m_scanItems = scanTargets;
    }

    public ScanTarget[] getItemsToScan() {
        return m_scanItems;
    }

    public String[] getPathsToScan() {
        // Paths keep the targets' order; apps give their file name, and strings are used as is.
        String[] paths = new String[m_scanItems.length];
        for(int index = 0; index < m_scanItems.length; ++index) {
            paths[index] = m_scanItems[index].getScanPath();
        }
        return paths;
    }

    public ScanCommand getScanCommand () {
        return m_scanCommand;
    }
}
