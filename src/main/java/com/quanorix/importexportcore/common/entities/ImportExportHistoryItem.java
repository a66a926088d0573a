/*
 * Holds one import/export history entry: a file path and its creation time, returned to the GUI as
 * a list.
 */
package com.quanorix.importexportcore.common.entities;

public class ImportExportHistoryItem {

    public String m_file;
    public long m_createdTime;

    public ImportExportHistoryItem(String file, long createdTime) {
        m_file = file;
        m_createdTime = createdTime;
    }

    public long getCreatedTime() {
        return m_createdTime;
    }

    public String getFile() {
        return m_file;
    }
}
