/*
 * Holds a report file path together with its hash and analytics subtype. The two enums give each
 * subtype and each application dump type a fixed numeric id.
 */
package com.quanorix.ems2.nativeapi.common;

public class CharonFile {
    public final String m_reportFile;
    public final byte[] m_reportHash;
    public final AnalyticsSubtype m_dataType;

    /**
     * The hash array is kept as passed, so later changes made by the caller show through
     * getReportHash.
     */
    public CharonFile(String crashReportFilePath, String timeStamp, byte[] reportFileHash, AnalyticsSubtype reportSubtype) {
        m_reportFile = crashReportFilePath;
        m_reportHash = reportFileHash;
        m_dataType = reportSubtype;
    }

    public AnalyticsSubtype getDataType() {
        return m_dataType;
    }

    public String getReportFile() {
        return m_reportFile;
    }

    public byte[] getReportHash() {
        return m_reportHash;
    }

    /**
     * Ids do not follow declaration order (EVENTS is 14, APPLICATION_DUMP is 1), so use getId
     * rather than ordinal whenever a numeric id is needed.
     */
    public enum AnalyticsSubtype {
        EVENTS(14),
        STATS(12),
        EXCEPTIONS(13),
        APPLICATION_DUMP(1);

        public final int m_id;

        private AnalyticsSubtype(int id) {
            m_id = id;
        }

        public int getId() {
            return m_id;
        }
    }

    public enum ApplicationDumpType {
        BREAKPAD_DUMP(7),
        NATIVE_MODULE_DUMP(11);

        public int id;

        ApplicationDumpType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
