/*
 * Carries a file count and a map of the entries that exceeded a limit, each with a long value.
 * Both are stored as passed and read back through getters.
 */
package com.quanorix.commontools.common.entities;

import java.util.HashMap;

public class AppStorageFilesCountReport {

    public HashMap<String, Long> m_filesWithExceededLimit;
    public long m_filesCount;

    public AppStorageFilesCountReport(long filesCount, HashMap<String, Long> filesWithExceededLimit) {
        m_filesCount = filesCount;
        m_filesWithExceededLimit = filesWithExceededLimit;
    }

    public long getFileCount() {
        return m_filesCount;
    }


    public HashMap<String, Long> getFilesWithExceededLimit() {
        return m_filesWithExceededLimit;
    }
}
