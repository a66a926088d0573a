/*
 * Finds the module data files bundled in the assets and builds their names from numeric ids,
 * preferring 64-bit files on ARM_64 devices. Ids are collected from version files named
 * em<id>_<bits>_dat.ver, falling back to the 32-bit set when no 64-bit ones exist. The asset list
 * is cached in a static set that is fetched again while it is null or empty.
 */
package com.quanorix.ems2.nativeapi.common;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class ModuleAssets {
    public static Set<String> m_assetFiles;

    /**
     * On 32-bit devices only the _32 suffix is scanned. On 64-bit devices the _32 scan runs only
     * if no _64 version files were found.
     */
    public static Set<Integer> getAllEmbeddedModuleIds() {
        Set<Integer> embeddedModules = new HashSet<>();

        String suffix;
        if (is64BitArchitecture()) {
            suffix = "_64_dat.ver";
            embeddedModules = getAllEmbeddedModuleIds(suffix);
        }

        if (embeddedModules.isEmpty()) {
            suffix = "_32_dat.ver";
            embeddedModules = getAllEmbeddedModuleIds(suffix);
        }

        return embeddedModules;
    }

    public static Set<String> getAssetFiles() {
        if ((m_assetFiles == null) || (m_assetFiles.size() == 0)) {
            m_assetFiles = CoreResourceUtils.getAssetFiles();
        }

        return m_assetFiles;
    }

    /**
     * Reads the asset list directly rather than through the cached set. If the device is not
     * ARM_64 or the 64-bit file is absent, it returns the 32-bit name without checking that it
     * exists, so id 7 gives em007_32.dat.
     */
    public static String getEmbeddedModuleFileName(int moduleId) {
        final Set<String> assetFiles = CoreResourceUtils.getAssetFiles();
        String assetFile;

        // Try to get 64-bit module first.
        String assetFile64 = StringUtils.format(false, "em%03d_64.dat", moduleId);

        if (is64BitArchitecture() && assetFiles.contains(assetFile64)) {
            assetFile = assetFile64;
        } else {
            assetFile = StringUtils.format(false, "em%03d_32.dat", moduleId);
        }

        return assetFile;
    }

    /**
     * Swaps the extension for the version-file form, so em007_64.dat becomes em007_64_dat.ver, the
     * same names that getAllEmbeddedModuleIds scans.
     */
    public static String getEmbeddedModuleMetadataFileName(int moduleId) {
        final String assetFile = getEmbeddedModuleFileName(moduleId);

        if (assetFile != null) {
            return assetFile.replace(".dat", "_dat.ver");
        }

        return null;
    }

    public static boolean is64BitArchitecture() {
        return ApplicationComponents.getAndroidApi(DeviceInfo.class).getSystemArchitecture() == DeviceInfo.Architecture.ARM_64;
    }

    /**
     * Strips the suffix and the "em" prefix and parses the rest, so em012_64_dat.ver gives 12. A
     * matching name whose remainder is not a number throws NumberFormatException, and repeated ids
     * collapse in the set.
     */
    public static Set<Integer> getAllEmbeddedModuleIds(String suffix) {
        final Set<Integer> embeddedModules = new HashSet<>();

        for (final String dataFile : getAssetFiles()) {
            if (dataFile.endsWith(suffix)) {
                final int moduleId = Integer.parseInt(dataFile.replace(suffix, "").replace("em", ""));
                embeddedModules.add(moduleId);
            }
        }
        return embeddedModules;
    }
}
