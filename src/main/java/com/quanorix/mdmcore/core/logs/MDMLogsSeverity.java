/*
 * Defines three severity levels and derives one from a found threat's detail severity. The
 * declaration order runs from least to most severe, and callers compare levels by ordinal.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.antiviruscore.common.entities.IFoundThreat;
import com.quanorix.utilities.StringUtils;

/**
 *  Log severity values composed from a log level, the scanner log group and a log id.
 */
public enum MDMLogsSeverity {
    /**
     * The values are INFORMATION 0x10010000, WARNING 0x40010001 and CRITICAL 0xA0010001, which is
     * negative as an int. Comparing by value would therefore not rank CRITICAL highest, so this
     * declaration order must be kept.
     */
    INFORMATION(LogStatus.compute(LogStatus.LogLevel.NEUTRAL,  LogStatus.LogGroup.SCANNER, 0)),
    WARNING(    LogStatus.compute(LogStatus.LogLevel.SECURITY_WARNING, LogStatus.LogGroup.SCANNER, 1)),
    CRITICAL(   LogStatus.compute(LogStatus.LogLevel.CRITICAL, LogStatus.LogGroup.SCANNER, 1))
    ;
    public final int m_value;

    MDMLogsSeverity(int val) {
        m_value = val;
    }

    public int getValue() {
        return m_value;
    }

    public static MDMLogsSeverity getThreatSeverity(IFoundThreat threat) {
        MDMLogsSeverity severity = MDMLogsSeverity.INFORMATION;
        // A null or empty threat name gives INFORMATION without reading the detail info. Any
        // detail severity other than the two matched below also maps to INFORMATION.
        if (!StringUtils.isNullOrEmpty(threat.getThreatName())) {
            switch (threat.getDetailInfo().getSeverity()) {
                case SCAN_CRITICAL:
                    severity = MDMLogsSeverity.CRITICAL;
                    break;
                case SCAN_WARNING:
                    severity = MDMLogsSeverity.WARNING;
                    break;
                default:
                    severity = MDMLogsSeverity.INFORMATION;
            }
        }
        return severity;
    }
}
