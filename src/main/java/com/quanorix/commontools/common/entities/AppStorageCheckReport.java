/*
 * Carries a storage check result: a total size and a map from names to long values, stored as the
 * caller passed it without copying.
 */
package com.quanorix.commontools.common.entities;

import java.util.HashMap;

public class AppStorageCheckReport {

    public HashMap<String, Long> m_fileStructure;
    public long m_size;

    public AppStorageCheckReport(long size, HashMap<String, Long> filesStructure) {
        m_size = size;
        m_fileStructure = filesStructure;
    }

    public HashMap<String, Long> getFileStructure() {
        return m_fileStructure;
    }

    public long getSize() {
        return m_size;
    }
}
