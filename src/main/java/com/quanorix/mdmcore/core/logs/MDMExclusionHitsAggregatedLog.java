/*
 * Turns a set of exclusion hits into a plist AVLog with one row per hit. Each row holds the hit's
 * severity, exclusion key, first and last hit times and hit count.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.antivirus.detectionexclusions.ExclusionHit;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import java.util.HashSet;

public class MDMExclusionHitsAggregatedLog extends MDMLogBuilderBase {

    /**
     * Holds the caller's set itself, so later changes to that set show up in the log.
     */
    public final HashSet<ExclusionHit> m_exclusionHitList;

    public MDMExclusionHitsAggregatedLog(HashSet<ExclusionHit> hitList) {
        super("ExclusionHitsAggregatedLog");
        m_exclusionHitList = hitList;
    }

    @Override
    public MdmMessageObjectDict getPlistLog() {
        MdmMessageObjectArray rows  = new MdmMessageObjectArray();
        // HashSet order is unspecified, so the row order can differ between builds.
        for(ExclusionHit hit : m_exclusionHitList) {
            MdmMessageObjectDict row = new MdmMessageObjectDict();
            // Read once per row while building, so rows can differ by a second. The milliseconds
            // are divided down to seconds and narrowed to int.
            row.addIntegerProperty("Occured",(int) (System.currentTimeMillis() / 1000));
            row.addIntegerProperty("Severity",hit.getSeverity());
            row.addStringProperty("ExclusionKey", hit.getId());
            // Hit times come in milliseconds and are converted to seconds the same way as Occured.
            row.addIntegerProperty("FirstTimeHit", (int) (hit.getFirstTimeHit() / 1000));
            row.addIntegerProperty("LastTimeHit", (int) (hit.getLastTimeHit() / 1000));
            row.addIntegerProperty("HitCount", hit.getHitCount());
            rows.addObject(row);
        }

        MdmMessageObjectDict avLog = new MdmMessageObjectDict();
        avLog.addStringProperty("Status", "AVLog");
        avLog.addStringProperty("AVLogType", "ExclusionHitsAggregatedLog");
        avLog.addObject("AVLogRows", rows);

        return avLog;
    }

    @Override
    public byte[] getRafLog() {
        /*Stub*/
        return new byte[0];
    }
}
