/*
 * Immutable request for an export: the base file name, without directory or extension, and whether
 * license credentials are included.
 */
package com.quanorix.importexportcore.core.entities;

public class ExportSettingsParams {

    public final String m_fileName;
    public final boolean m_exportLicense;

    public ExportSettingsParams(String fileName, boolean exportLicense) {
        m_fileName = fileName;
        m_exportLicense = exportLicense;
    }

    public String getFileName() {
        return m_fileName;
    }

    public boolean isExportLicenseEnabled() {
        return m_exportLicense;
    }
}
