/*
 * Carries one repository download request and, later, its result. The id, application id and
 * requested version are fixed at construction. The output path, package name, application name and
 * version code are filled in after the APK is fetched.
 */
package com.quanorix.commoncore.modules.repository;

public class ApplicationRepositoryData {
    public final String m_id;
    public final String m_applicationId;
    public final String m_version;
    /**
     * Used as a directory prefix that file names are appended to directly, then replaced by the
     * full path of the renamed APK after a successful download.
     */
    public String m_outputPath;
    public String m_packageName;
    public String m_applicationName;
    /**
     * Stays 0 until setVersionCode is called.
     */
    public int m_versionCode;

    public ApplicationRepositoryData(String id, String applicationId, String version, String outputPath) {
        m_id = id;
        m_applicationId = applicationId;
        m_version = version;
        m_outputPath = outputPath;
    }

    public String getApplicationId() {
        return m_applicationId;
    }

    public String getApplicationName() {
        return m_applicationName;
    }

    public String getId() {
        return m_id;
    }

    public String getOutputPath() {
        return m_outputPath;
    }

    public String getPackageName() {
        return m_packageName;
    }

    public String getVersion() {
        return m_version;
    }

    public int getVersionCode() {
        return m_versionCode;
    }

    public void setApplicationName(String applicationName) {
        m_applicationName = applicationName;
    }

    public void setOutputPath(String outputPath) {
        m_outputPath = outputPath;
    }

    public void setPackageName(String packageName) {
        m_packageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        m_versionCode = versionCode;
    }
}
