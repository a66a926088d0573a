/*
 * Reports version information for a fixed list of module IDs. getModulesVersion asks
 * ModuleExtractor for its ID-to-version map and returns, in the order of m_modulesIds, the
 * versions of those IDs present in the map; IDs missing from the map are skipped.
 * getModulesVersionString formats that list as one "id: … version: …" line per module.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.ems2.nativeapi.common.ModuleExtractor;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ModulesVersionInfo {

    /**
     * Order here sets output order; Arrays.asList gives a fixed-size list, so adding or removing
     * entries throws UnsupportedOperationException.
     */
    public static List<Integer> m_modulesIds = Arrays.asList(0, 7, 19, 20, 25, 26, 27, 24, 44, 46, 32);

    public static List<ModuleVersion> getModulesVersion() {
        // The no-argument overload always requests lazy initialization.
        return getModulesVersion(true);
    }

    public static String getModulesVersionString() {
        StringBuilder stringBuilder = new StringBuilder();
        List<ModuleVersion> moduleVersions = getModulesVersion();
        for (ModuleVersion moduleVersion : moduleVersions) {
            stringBuilder.append("id: ");
            stringBuilder.append(moduleVersion.getId());
            stringBuilder.append(" version: ");
            stringBuilder.append(moduleVersion.toString());
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    public static List<ModuleVersion> getModulesVersion(boolean _lazyInitialization) {
        List<ModuleVersion> moduleVersions = new LinkedList<ModuleVersion>();
        Map<Integer, ModuleVersion> moduleVersionsMap = ModuleExtractor.getModulesVersions(_lazyInitialization);
        ModuleVersion moduleVersion;
        for (Integer modId : m_modulesIds) {
            if (moduleVersionsMap.containsKey(modId)) {
                moduleVersion = moduleVersionsMap.get(modId);
                moduleVersions.add(moduleVersion);
            }
        }
        return moduleVersions;
    }
}
