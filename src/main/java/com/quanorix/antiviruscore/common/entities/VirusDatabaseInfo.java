/*
 * Value holder for virus database information: the current version, full version name, an age
 * value and whether an update is in progress.
 */
package com.quanorix.antiviruscore.common.entities;

public class VirusDatabaseInfo {

    public String m_actualVersion;
    /**
     * Not set by the constructor; it stays null unless assigned through this public field.
     */
    public String m_newVersion;
    public String m_fullVersionName;
    public int m_age;
    public boolean m_updateInProgress;

    public VirusDatabaseInfo(String version, String fullVersion, int age, boolean isUpdateInProgress) {
        m_actualVersion = version;
        m_fullVersionName = fullVersion;
        m_age = age;
        m_updateInProgress = isUpdateInProgress;
    }

    public int getAge() {
        return m_age;
    }

    public String getFullVersionName() {
        return m_fullVersionName;
    }

    public String getNewVersion() {
        return m_newVersion;
    }

    public String getVersion() {
        return m_actualVersion;
    }

    public boolean isUpdateInProgress() {
        return m_updateInProgress;
    }


}
