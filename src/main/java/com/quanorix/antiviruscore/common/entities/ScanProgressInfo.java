/*
 * Accumulates progress state of a running scan: statistics, overall progress, running time, pause
 * state, the current scan command and threats found since the list was last cleared. update copies
 * the latest statistics into its own ScanInfo, appends new threats and raises the aggregate
 * severity and detection flag, which never go back down within one instance. The copy constructor
 * gives the new holder its own statistics and threat list, though the FoundThreat objects
 * themselves are shared.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;
import com.quanorix.antiviruscore.scanner.ScanInfo;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScanProgressInfo {
    //informacie o prave prebiehajucom skene
    public ScanInfo m_scanStatistics;
    //priebeh skenu celkovo
    public int m_overallProgress;
    //cas za ktory prebehol
    public long m_runningTime;
    //nove najdene malware od posledneho ziskavania informacie
    public List<FoundThreat> m_newThreats;
    //najvyssi vysledok
    public FoundThreatDetailInfo.ThreatSeverity m_allThreatsSeverity = FoundThreatDetailInfo.ThreatSeverity.SCAN_OK;
    public AntivirusScanTaskOperation.ScanCommand m_infoScan;
    public boolean m_isPaused;
    public boolean m_containsDetections;

    /**
     * Starts with empty statistics, no threats and severity SCAN_OK.
     */
    public ScanProgressInfo() {
        m_scanStatistics = new ScanInfo();
        m_newThreats = new LinkedList<>();
    }

    public ScanProgressInfo(ScanProgressInfo reference) {
        m_scanStatistics = new ScanInfo(reference.m_scanStatistics);
        m_overallProgress = reference.m_overallProgress;
        m_runningTime = reference.m_runningTime;
        // A new list, so clearing one copy does not empty the other.
        m_newThreats = new ArrayList<>(reference.m_newThreats);
        m_allThreatsSeverity = reference.m_allThreatsSeverity;
        m_infoScan = reference.m_infoScan;
        m_isPaused = reference.m_isPaused;
        m_containsDetections = reference.m_containsDetections;
    }

    public ScanInfo getScanStatistics() {
        return m_scanStatistics;
    }

    public int getOverallProgress() {
        return m_overallProgress;
    }

    public String getCurrentObject() {
        return m_scanStatistics.getCurrentObject();
    }

    public int getScannedFiles() {
        return m_scanStatistics.getScannedFiles();
    }

    public long getRunningTime() {
        return m_runningTime;
    }

    public List<FoundThreat> getNewFoundThreats() {
        return m_newThreats;
    }

    public void clearThreats() {
        m_newThreats.clear();
    }

    public void setOverallProgress(int progress) {
        m_overallProgress = progress;
    }

    public void update(ScanInfo scanStatistics, long runningTime, boolean isPaused, List<FoundThreat> newFoundThreats,
        AntivirusScanTaskOperation.ScanCommand command) {
        // Values are copied field by field, so later changes to the caller's ScanInfo do not reach
        // this object.
        m_scanStatistics.update(scanStatistics.getProgress(),
            scanStatistics.getScannedFiles(),
            scanStatistics.getScannedObjects(),
            scanStatistics.getInfectedObjects(),
            scanStatistics.getCurrentObject());
        if (newFoundThreats != null) {
            m_newThreats.addAll(newFoundThreats);
            updateSeverity(newFoundThreats);
            // The flag is ORed with a check over the whole accumulated list, so once true it stays
            // true even after clearThreats.
            m_containsDetections |= FoundThreatUIHelper.containsDetection(m_newThreats);
        }
        // Overall progress is not touched here; it changes only through setOverallProgress.
        m_runningTime = runningTime;
        m_infoScan = command;
        m_isPaused = isPaused;
    }

    public final void updateSeverity(List<FoundThreat> threats) {
        FoundThreatDetailInfo.ThreatSeverity severity = FoundThreatUIHelper.getThreatsSeverity(threats);
        // Compares integer ranks, e.g. SCAN_CRITICAL (2) replaces SCAN_WARNING (1); an equal or
        // lower result is ignored.
        if (severity.getSeverity() > m_allThreatsSeverity.getSeverity()) {
            m_allThreatsSeverity = severity;
        }
    }

    public boolean hasAnyNewThreats() {
        return m_newThreats != null && m_newThreats.size() > 0;
    }

    public AntivirusScanTaskOperation.ScanCommand getScanCommand() {
        return m_infoScan;
    }

    public boolean isPaused() {
        return m_isPaused;
    }
}
