/*
 * Holds progress counters shared between the scan workers and the progress reporter; most
 * accessors are synchronized so workers can add results at the same time. updateProgress adds
 * counts and threats and recomputes the percentage as scanned files over the estimated object
 * count, never letting it go down. flush empties the threat list.
 */
package com.quanorix.antiviruscore.scanner;

import com.quanorix.antiviruscore.common.entities.FoundThreat;

import java.util.ArrayList;
import java.util.List;

public class ProgressRefreshData {
    public List<FoundThreat> m_foundThreats;
    public int m_scannedFiles;
    public int m_scannedApps;
    public int m_estimatedProgress;
    public int m_estimatedObjectsCount;
    public ScanObject m_currentScanObject;

    public ProgressRefreshData() {
        m_foundThreats = new ArrayList<>();
        m_scannedFiles = 0;
        m_scannedApps = 0;
        m_estimatedProgress = 0;
        m_estimatedObjectsCount = 0;
    }

    public synchronized void flush() {
        m_foundThreats.clear();
    }

    public synchronized ScanObject getCurrentScanObject() {
        return m_currentScanObject;
    }

    public synchronized int getEstimatedProgress() {
        return m_estimatedProgress;
    }

    public synchronized List<FoundThreat> getFoundThreats() {
        // Returns the live list, not a copy.
        return m_foundThreats;
    }

    public int getScannedApps() {
        return m_scannedApps;
    }

    public synchronized int getScannedFiles() {
        return m_scannedFiles;
    }

    public synchronized void setCurrentScanObject(ScanObject currentScanObject) {
        m_currentScanObject = currentScanObject;
    }

    public synchronized void updateEstimatedObjectsCount(int estimatedObjectsCount) {
        // The estimate only grows: a later smaller value is ignored.
        m_estimatedObjectsCount = Math.max(m_estimatedObjectsCount, estimatedObjectsCount);
    }

    public synchronized void updateProgress(int numberOfFiles, int numberOfApps, List<FoundThreat> foundThreats) {
        m_foundThreats.addAll(foundThreats);
        m_scannedFiles += numberOfFiles;
        m_scannedApps += numberOfApps;
        // Example: 250 files over an estimate of 1000 gives 25; 1200 over 1000 gives 120, since
        // nothing caps the result at 100. Apps do not count. With an estimate of 0 the division
        // gives Infinity and the cast yields Integer.MAX_VALUE, or NaN and 0 when no files have
        // been scanned.
        int currentProgress = (int) Math.floor((((double) m_scannedFiles) / ((double) m_estimatedObjectsCount)) * ((double) 100));
        if (currentProgress > m_estimatedProgress) {
            m_estimatedProgress = currentProgress;
        }
    }
}
