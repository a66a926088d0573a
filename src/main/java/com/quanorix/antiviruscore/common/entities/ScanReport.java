/*
 * Collects the threats found during one scan and splits them into reported and hidden detections.
 * Every detection goes into m_allThreats. The reported and hidden lists are derived from it using
 * the PUA and unsafe report flags. Adding a threat, or changing a flag, nulls the derived lists,
 * and the getters rebuild them through filterThreats on the next read. Scan metadata is copied
 * from ScanData at construction, while duration and item count arrive later through
 * updateScanStatistics.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.antiviruscore.core.helpers.PuaHelper;
import com.quanorix.antiviruscore.core.helpers.UnsafeDetectionsHelper;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Store report items
 */
public class ScanReport implements Cloneable {

    public boolean m_canceled;
    public int m_scannedItems;
    public long m_duration;

    public Date m_scanStarted = new Date();

    public List<FoundThreat> m_allThreats = new LinkedList<>();

    /**
     * Starts as an empty list rather than null, so the getters work before any threat is added;
     * after any change it becomes null until filterThreats rebuilds it.
     */
    public List<FoundThreat> m_reportedThreats = new LinkedList<>(); //all - hiddenDetections
    public List<FoundThreat> m_hiddenDetections = new LinkedList<>(); //detections that are treated as hidden
    /**
     * Both flags default to false, so PUA and unsafe detections are hidden until
     * setReportDetections turns them on.
     */
    public boolean m_reportPuaThreats;
    public boolean m_reportUnsafeThreats;

    public ScanType m_scanType;
    public String m_scanId;
    public int m_scanLevel;
    public boolean m_isSilent;
    public boolean m_isCleaningEnabled;

    /**
     * Each constant carries a fixed integer id returned by getScanId; UNDEFINED uses -1.
     */
    public enum ScanType {
        UNDEFINED(-1),
        ON_DEMAND(0x03010100),
        ON_ACCESS(0x03010101),
        ON_SILENT(0x03010102),
        SCAN_WHILE_CHARGING(0x03010103),
        SCHEDULED(0x03010104),
        REMOTE_SCAN(0x03010106),
        FIRST_SCAN(0x03010105),
        TV_BOOT_UP_SCAN(0x03010107),
        USB_SCAN(0x03010108),
        EXTERNAL_MEDIA_SCAN(0x03010109);

        public int m_scanId;

        ScanType(int scanId) {
            m_scanId = scanId;
        }

        public int getScanId() {
            return m_scanId;
        }


    }

    public ScanReport(ScanData data) {
        m_scanType = data.getScanType();
        m_scanId = data.getScanId();
        m_scanLevel = data.getScanLevel();
        m_isSilent = data.isSilent();
        m_isCleaningEnabled = data.isCleaningEnabled();
    }

    /**
     * Inserts at index 0, so m_allThreats and the filtered lists built from it run newest first;
     * nulling the derived lists forces a re-filter on the next getter call.
     */
    public final void addThreat(FoundThreat foundThreat) {
        m_allThreats.add(0, foundThreat);

        m_reportedThreats = null;
        m_hiddenDetections = null;
    }

    /**
     * Returns only the threats newly added by this call that would be reported under the current
     * flags; a null argument returns null rather than an empty list. A threat already present per
     * contains, including a repeat within the same argument list, is logged and skipped.
     */
    public List<FoundThreat> addNewThreats(List<FoundThreat> threats) {
        List<FoundThreat> newReportedThreats = null;
        if (threats != null) {
            newReportedThreats = new ArrayList<>();

            for (FoundThreat threat : threats) {
                if (m_allThreats.contains(threat)) {
                    Logger.warning(ScanReport.class, "update() - threat ", threat.getDisplayName(), " on ",
                        threat.getPath(), " is already in report list");
                } else {
                    addThreat(threat);

                    // Same hide rule as filterThreats: hidden when it is PUA and PUA is not
                    // reported, or unsafe and unsafe is not reported.
                    boolean detectionIsHiddenPua = !m_reportPuaThreats && PuaHelper.isPuaThreat(threat);
                    boolean detectionIsUnsafe = !m_reportUnsafeThreats && UnsafeDetectionsHelper.isUnsafeDetection(threat);

                    if (!(detectionIsHiddenPua || detectionIsUnsafe)) {
                        newReportedThreats.add(threat);
                    }
                }
            }
        }
        return newReportedThreats;
    }

    /**
     * Rebuilds both lists only when one of them is null, so repeated getter calls reuse the cached
     * split until addThreat or setReportDetections invalidates it.
     */
    public final void filterThreats() {
        if (m_reportedThreats == null || m_hiddenDetections == null) {
            m_reportedThreats = new ArrayList<>(m_allThreats.size());
            m_hiddenDetections = new ArrayList<>(m_allThreats.size());

            // When both kinds are reported nothing can be hidden, so the per-threat helper checks
            // are skipped.
            if (m_reportPuaThreats && m_reportUnsafeThreats) {
                m_reportedThreats.addAll(m_allThreats);
                //m_hiddenDetections is empty
            } else {
                for (FoundThreat threat : m_allThreats) {
                    boolean threatIsPua = PuaHelper.isPuaThreat(threat);
                    boolean threatIsUnsafe = UnsafeDetectionsHelper.isUnsafeDetection(threat);

                    // A threat that is both PUA and unsafe is hidden when either of its kinds is
                    // unreported; for example, with reportPua false and reportUnsafe true it is
                    // hidden here by the PUA branch.
                    if (threatIsPua && !m_reportPuaThreats) {
                        m_hiddenDetections.add(threat);
                    } else if (threatIsUnsafe && !m_reportUnsafeThreats) {
                        m_hiddenDetections.add(threat);
                    } else {
                        m_reportedThreats.add(threat);
                    }
                }
            }
        }
    }

    public boolean getCanceled() {
        return m_canceled;
    }

    public long getDuration() {
        return m_duration;
    }

    public List<FoundThreat> getHiddenDetections() {
        if (m_hiddenDetections == null) {
            filterThreats();
        }

        return m_hiddenDetections;
    }

    public int getItemsScanned() {
        return m_scannedItems;
    }

    public List<FoundThreat> getReportedThreats() {
        if (m_reportedThreats == null) {
            filterThreats();
        }

        return m_reportedThreats;
    }

    /**
     * Builds a new list on every call from the lazily filtered reported threats; resolved threats
     * are dropped.
     */
    public List<FoundThreat> getReportedUnresolvedThreats() {
        List<FoundThreat> unresolvedThreats = new ArrayList<>();

        for (FoundThreat threat : getReportedThreats()) {
            if (!threat.isResolved()) {
                unresolvedThreats.add(threat);
            }
        }

        return unresolvedThreats;
    }

    public int getReportedUnresolvedThreatsCount() {
        int count = 0;

        for (FoundThreat threat : getReportedThreats()) {
            if (!threat.isResolved()) {
                count++;
            }
        }

        return count;
    }

    public String getScanId() {
        return m_scanId;
    }

    public int getScanLevel() {
        return m_scanLevel;
    }

    public Date getScanStarted() {
        return m_scanStarted;
    }

    public ScanType getScanType() {
        return m_scanType;
    }

    public boolean hasReportedThreats() {
        return !getReportedThreats().isEmpty();
    }

    public boolean isCleaningEnabled() {
        return m_isCleaningEnabled;
    }

    public boolean isSilent() {
        return m_isSilent;
    }

    public void setCanceled() {
        m_canceled = true;
    }

    /**
     * Invalidates the cached split only when a flag actually changes, so repeating the same values
     * keeps the current lists.
     */
    public void setReportDetections(boolean reportPuaThreats, boolean reportUnsafeThreats) {
        if (m_reportPuaThreats != reportPuaThreats || m_reportUnsafeThreats != reportUnsafeThreats) {
            m_reportPuaThreats = reportPuaThreats;
            m_reportUnsafeThreats = reportUnsafeThreats;

            m_reportedThreats = null;
            m_hiddenDetections = null;
        }
    }

    /**
     * Overwrites both values rather than adding to them.
     */
    public void updateScanStatistics(long duration, int scannedItems) {
        m_duration = duration;
        m_scannedItems = scannedItems;
    }
}
