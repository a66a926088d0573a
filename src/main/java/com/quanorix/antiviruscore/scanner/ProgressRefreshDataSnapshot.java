/*
 * Plain mutable holder for one progress report: scanned file count, percentage, elapsed time, the
 * command and object being scanned with a text form of that object, and a list of threats. None of
 * its methods are synchronized. MultithreadedScanner stamps the scan time on each snapshot before
 * passing it to its ScannerListener.
 */
package com.quanorix.antiviruscore.scanner;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;

import java.util.List;

public class ProgressRefreshDataSnapshot {
    public int m_scannedFiles;
    public int m_estimatedProgress;
    /**
     * Milliseconds since scan start, taken from an elapsedRealtime difference.
     */
    public long m_scanTime;
    public AntivirusScanTaskOperation.ScanCommand m_currentScanCommand;
    public ScanObject m_currentScanObject;
    public String m_currentScanObjectAsString;
    /**
     * Stays null until setNewThreats is called, so getNewThreats can return null.
     */
    public List<FoundThreat> m_newThreats = null;

    public AntivirusScanTaskOperation.ScanCommand getCurrentScanCommand() {
        return m_currentScanCommand;
    }

    public ScanObject getCurrentScanObject() {
        return m_currentScanObject;
    }

    public String getCurrentScanObjectAsString() {
        return m_currentScanObjectAsString;
    }

    public int getEstimatedProgress() {
        return m_estimatedProgress;
    }

    public List<FoundThreat> getNewThreats() {
        return m_newThreats;
    }

    public long getScanTime() {
        return m_scanTime;
    }

    public int getScannedFiles() {
        return m_scannedFiles;
    }

    public void setCurrentScanCommand(AntivirusScanTaskOperation.ScanCommand currentScanCommand) {
        m_currentScanCommand = currentScanCommand;
    }

    /**
     * The object and its text form are set together, so they always describe the same object.
     */
    public void setCurrentScanObject(ScanObject currentScanObject, String currentScanObjectAsString) {
        m_currentScanObject = currentScanObject;
        m_currentScanObjectAsString = currentScanObjectAsString;
    }

    public void setEstimatedProgress(int estimatedProgress) {
        m_estimatedProgress = estimatedProgress;
    }

    public void setNewThreats(List<FoundThreat> newThreats) {
        m_newThreats = newThreats;
    }

    /**
     * Set by MultithreadedScanner's refresh listener at the moment the snapshot is forwarded.
     */
    public void setScanTime(long scanTime) {
        m_scanTime = scanTime;
    }

    public void setScannedFiles(int scannedFiles) {
        m_scannedFiles = scannedFiles;
    }
}
