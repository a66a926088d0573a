package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to work with unresolved threats (threat which is detected by real time protection and its action is set as manual - user has to resolve this threat).
 */
public class UnresolvedThreatsCache {

    /**
     * Stays null until the first addThreats call; every reader treats null as an empty list.
     */
    public List<FoundThreat> m_threats;

    /**
     * Add particular threat into unresolved list.
     */
    public void addThreats(List<FoundThreat> threats) {
        if (m_threats == null) {
            m_threats = new ArrayList<>();
        }
        for (FoundThreat tmp : threats) {
            // Duplicates are detected with FoundThreat.equals by a linear scan, so adding m
            // threats to n costs O(n*m).
            if (!m_threats.contains(tmp)) {
                m_threats.add(tmp);
            }
        }
    }

    /**
     * Remove particular threat from unresolved list.
     *
     * @param fileFullPath package name of the threat to remove
     */
    public void removeThreat(String fileFullPath) {
        if (m_threats != null) {
            FoundThreat foundTreat = null;

            for (FoundThreat threat : m_threats) {
                // Entries with a null package name never match, even when the argument is null.
                // Only the first match is removed.
                if (threat.getPackageName() != null && threat.getPackageName().equals(fileFullPath)) {
                    foundTreat = threat;
                    break;
                }
            }

            if (foundTreat != null) {
                m_threats.remove(foundTreat);
            }
        }
    }

    /**
     * Return all unresolved threats which are managed by this cache.
     */
    public List<FoundThreat> getUnresolvedThreats() {
        // Returns a new list, so callers can modify it without changing the cache; the threat
        // objects themselves are shared.
        List<FoundThreat> unresolvedThreats = new ArrayList<>();

        if (m_threats != null) {
            unresolvedThreats.addAll(m_threats);
        }

        return unresolvedThreats;
    }

    /**
     * Return threat which is associated with particular application package name.
     *
     * @param packageName of application
     */
    public FoundThreat getThreat(String packageName) {

        if (m_threats != null) {
            for (FoundThreat threat : m_threats) {
                if (threat.getPackageName() != null && threat.getPackageName().equals(packageName)) {
                    return threat;
                }
            }
        }

        return null;
    }

    /**
     * Returns whether particular application package name is detected but it is not resolved yet.
     *
     * @param packageName of application
     */
    public boolean isUnresolvedThreat(String packageName) {
        if (m_threats != null) {
            for (FoundThreat threat : m_threats) {
                // An ignored package stays in the list and getThreat still returns it, but it is
                // not reported as unresolved.
                if (threat.getPackageName() != null && threat.getPackageName().equals(packageName) && !isIgnored(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isIgnored(String packageName) {
        // The ignore list is read from settings on every call, so changes apply immediately.
        List<IgnoredThreat> ignoredThreats = SettingsHelper.getList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST);
        for (IgnoredThreat ignoredThreat : ignoredThreats) {
            if (ignoredThreat.getPackageName() != null && ignoredThreat.getPackageName().equals(packageName)) {
                return true;
            }
        }

        return false;
    }
}
