/*
 * Bundles the parameters for one scan: scan type, the task operations to run, scanner settings,
 * scan level and flags for cleaning, wake lock and silent mode. The level-based constructors
 * derive operations and settings from AntivirusScannerSettingsFactory for the given level, while
 * the explicit constructor takes them directly. Cleaning, silent mode and the scan id are set
 * afterwards through setters.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.antiviruscore.common.AntivirusScannerSettingsFactory;
import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;
import com.quanorix.antiviruscore.scanner.ScannerSettings;

import java.util.List;

public class ScanData {
    public List<AntivirusScanTaskOperation> m_scanTaskOperations;
    public boolean m_cleaningEnabled = false;
    public boolean m_requireWakeLock = false;
    public int m_scanLevel;
    public boolean m_isSilent = false;
    /**
     * Null until setScanId is called.
     */
    public String m_scanId;
    public ScanReport.ScanType m_scanType;
    public ScannerSettings m_scannerSettings;

    public ScanData(ScanReport.ScanType scanType, int scanLevel) {
        this(scanType, scanLevel, false);
    }

    public ScanData(ScanReport.ScanType scanType, int scanLevel, boolean requireWakeLock) {
        m_scanType = scanType;
        // Operations and settings are both looked up for the same level, so they stay matched to
        // m_scanLevel.
        m_scanTaskOperations = AntivirusScannerSettingsFactory.getScanTaskOperationsForScanLevel(scanLevel);
        m_scannerSettings = AntivirusScannerSettingsFactory.getScannerSettingsForScanLevel(scanLevel);

        m_scanLevel = scanLevel;
        m_requireWakeLock = requireWakeLock;
    }

    public ScanData(ScanReport.ScanType scanType, List<AntivirusScanTaskOperation> scanTaskOperations,
        ScannerSettings scannerSettings) {
        m_scanType = scanType;
        m_scanTaskOperations = scanTaskOperations;
        m_scannerSettings = scannerSettings;
        // Caller-supplied operations get scan level 2 regardless of their content, and wake lock
        // stays false.
        m_scanLevel = 2;
    }

    public List<AntivirusScanTaskOperation> getScanTaskOperations() {
        return m_scanTaskOperations;
    }

    public boolean isCleaningEnabled() {
        return m_cleaningEnabled;
    }

    public void setCleaningEnabled(boolean cleaningEnabled) {
        m_cleaningEnabled = cleaningEnabled;
    }

    public int getScanLevel() {
        return m_scanLevel;
    }

    public boolean isRequiredWakeLock() {
        return m_requireWakeLock;
    }

    public boolean isSilent() {
        return m_isSilent;
    }

    public void setSilent(boolean silent) {
        m_isSilent = silent;
    }

    public String getScanId() {
        return m_scanId;
    }

    public void setScanId(String scanId) {
        m_scanId = scanId;
    }

    public ScanReport.ScanType getScanType() {
        return m_scanType;
    }

    public ScannerSettings getScannerSettings() {
        return m_scannerSettings;
    }

}
