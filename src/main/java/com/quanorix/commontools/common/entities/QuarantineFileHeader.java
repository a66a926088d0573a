/*
 * Describes one quarantined item: its quarantine file name, original file name, threat name and a
 * raw int header. Size and time are rebuilt from that header, and each joins two 32-bit ints into
 * a long with the high word at the higher index. The time is then scaled by 1000.
 * containsFileThreat checks a list for any entry not flagged as an application.
 */
package com.quanorix.commontools.common.entities;

import java.util.List;

/**
 * Represent a quarantine file properties.
 */
public class QuarantineFileHeader {

    public String m_quaFileName;
    public String m_fileName;
    public String m_threatName;
    public int[] m_quaHeader;
    public boolean m_isApplication;

    public QuarantineFileHeader(String quaFileName, String fileName, String threathName, int[] quaHeader) {
        m_quaFileName = quaFileName;
        m_fileName = fileName;
        m_threatName = threathName;
        m_quaHeader = quaHeader;
    }

    /**
     * An empty list returns false. m_isApplication defaults to false, so entries never passed to
     * setIsApplication count as file threats.
     */
    public static boolean containsFileThreat(List<QuarantineFileHeader> threats) {
        for (QuarantineFileHeader threat : threats) {
            if (!threat.isApplication()) {
                return true;
            }
        }

        return false;
    }

    public String getFileName() {
        return m_fileName;
    }

    public long getFileSize() {
        // spodne slovo bez znamienka
        return ((long) m_quaHeader[3] << 32 | (m_quaHeader[2] & 0xFFFFFFFFL));
    }

    public long getFileTime() {
        return ((long) m_quaHeader[5] << 32 | (m_quaHeader[4] & 0xFFFFFFFFL)) * 1000L;
    }

    public String getQuarantineFileName() {
        return m_quaFileName;
    }

    public String getThreatName() {
        return m_threatName;
    }

    public boolean isApplication() {
        return m_isApplication;
    }

    public void setIsApplication(boolean isApplication) {
        m_isApplication = isApplication;
    }
}
