/*
 * Keeps one static copy of the loaded virus database version and reports its build, build time and
 * version strings. Each getter falls back to 0 or "0" until reloadVirDbVersion has stored a
 * version.
 */
package com.quanorix.antiviruscore.scanner;

import com.quanorix.ems2.nativeapi.common.ModuleExtractor;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;
import com.quanorix.ems2.nativeapi.common.NativeInit;

/**
 * This class contains information about virus database
 */
public class VirusDatabase
{
    public static ModuleVersion m_virDbVersion = null;

    public static int getBuild()
    {
        return m_virDbVersion == null ? 0 : m_virDbVersion.getBuild();
    }

    public static int getBuildTime()
    {
        return m_virDbVersion == null ? 0 : m_virDbVersion.getBuildTime();
    }

    public static String getVersion()
    {
        return m_virDbVersion == null ? "0" : String.valueOf(m_virDbVersion.getVersionString());
    }

    public static String getFullVersion()
    {
        return m_virDbVersion == null ? "0" : m_virDbVersion.toString();
    }

    /**
     * Reload VirusDatabase Version
     */
    public static void reloadVirDbVersion()
    {
        // If the native layer is not initialized or the scanner module is not loaded, the stored
        // version is left as it was, so the getters keep returning the earlier value or the
        // defaults.
        if (NativeInit.isInitialized())
        {
            if (ScannerModule.isLoaded())
            {
                // 25 is the scanner module
                m_virDbVersion = ModuleExtractor.getLoadedModuleVersion(25);
            }
        }
    }
}
