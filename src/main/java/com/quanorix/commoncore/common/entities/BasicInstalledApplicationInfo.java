/*
 * Holds basic identity data for one installed package and packs its boolean traits into the single
 * int m_flags. Each is/set pair reads or writes one fixed bit value through Flags, so a getter and
 * its setter must use the same number. getFileName and getPackageName pass the stored text through
 * Parameters.sanitizeString on every read, while getVersionString turns null into an empty string.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.commontools.common.Parameters;
import com.quanorix.commontools.common.entities.Flags;

public class BasicInstalledApplicationInfo {
    public String m_fileName;

    public String m_packageName;

    public String m_installerPackageName;

    public String m_version;

    public int m_versionCode;

    /**
     * Bit field read and written only through Flags. Values 1, 2, 4, 16, 32, 64 and 128 are taken
     * by the accessors below, so a new trait needs an unused value such as 8.
     */
    public int m_flags;

    public BasicInstalledApplicationInfo() {
    }

    /**
     * The installer package name is not a constructor argument and stays null until
     * setInstallerPackageName is called.
     */
    public BasicInstalledApplicationInfo(String fileName, String packageName, String version, int versionCode,
            int flags) {
        this.m_fileName = fileName;
        this.m_packageName = packageName;
        this.m_version = version;
        this.m_versionCode = versionCode;
        this.m_flags = flags;
    }

    public BasicInstalledApplicationInfo(String fileName, String packageName, String version, int versionCode) {
        // Passes 0 as flags, so every trait starts cleared.
        this(fileName, packageName, version, versionCode, 0);
    }

    /**
     * Basic package path. There could be a case that package is in external memory and could not exist during an application lifecycle this
     * variable is initial path of the package.
     **/
    public String getFileName() {
        return Parameters.sanitizeString(m_fileName);
    }

    public int getFlags() {
        return m_flags;
    }

    public String getInstallerPackageName() {
        return m_installerPackageName;
    }

    public String getPackageName() {
        return Parameters.sanitizeString(m_packageName);
    }

    public int getVersionCode() {
        return m_versionCode;
    }

    public String getVersionString() {
        // Never returns null: a missing version becomes an empty string, unlike the other string
        // getters.
        return (m_version == null) ? "" : m_version;
    }

    public boolean isInstalled() {
        return Flags.isSet(m_flags, 2);
    }

    public boolean isInstalledFromUnknownSource() {
        return Flags.isSet(m_flags, 16);
    }

    public boolean isKeyboard() {
        return Flags.isSet(m_flags, 128);
    }

    public boolean isLauncher() {
        return Flags.isSet(m_flags, 4);
    }

    public boolean isSystemApp() {
        return Flags.isSet(m_flags, 1);
    }

    public boolean isVisibleInLauncher() {
        return Flags.isSet(m_flags, 64);
    }

    public void setInstalled(boolean isInstalled) {
        m_flags = Flags.setFlag(m_flags, 2, isInstalled);
    }

    public void setInstalledFromUnknownSource(boolean value) {
        m_flags = Flags.setFlag(m_flags, 16, value);
    }

    public void setInstallerPackageName(String installationPackageName) {
        this.m_installerPackageName = installationPackageName;
    }

    public void setIsEsetApp(boolean isEsetApp) {
        m_flags = Flags.setFlag(m_flags, 32, isEsetApp);
    }

    public void setIsVisibleInLauncher(boolean isVisibleInLauncher) {
        m_flags = Flags.setFlag(m_flags, 64, isVisibleInLauncher);
    }

    public void setKeyboard(boolean isKeyboard) {
        m_flags = Flags.setFlag(m_flags, 128, isKeyboard);
    }

    public void setLauncher(boolean isLauncher) {
        m_flags = Flags.setFlag(m_flags, 4, isLauncher);
    }

    public void setSystemApp(boolean isSystemApp) {
        m_flags = Flags.setFlag(m_flags, 1, isSystemApp);
    }
}
