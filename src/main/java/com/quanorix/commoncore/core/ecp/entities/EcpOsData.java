/*
 * Mutable holder for the os_info values of an ECP request: OS type, version, version id, language
 * and CPU architecture, each a plain string with a getter and a setter. EcpHelper.getDefaultOsInfo
 * fills every field, and any field not set stays null.
 */
package com.quanorix.commoncore.core.ecp.entities;

/**
 * Class contains os_info element data
 */
public class EcpOsData {
    public String m_lang;
    public String m_systemArchitecture;
    public String m_type;
    public String m_version;
    public String m_versionId;

    public String getLang() {
        return m_lang;
    }

    public String getSystemArchitecture() {
        return m_systemArchitecture;
    }

    public String getType() {
        return m_type;
    }

    public String getVersion() {
        return m_version;
    }

    public String getVersionId() {
        return m_versionId;
    }

    public void setLang(String val) {
        m_lang = val;
    }

    public void setSystemArchitecture(String val) {
        m_systemArchitecture = val;
    }

    public void setType(String type) {
        m_type = type;
    }

    public void setVersion(String val) {
        m_version = val;
    }

    public void setVersionId(String val) {
        m_versionId = val;
    }
}
