/*
 * Holds one installed application's name, package and system flag, copied from
 * InstalledApplication in the constructor, together with the rules that block it and the rules
 * that exempt it. The two rule lists start as null and are set later through setters. Compliance
 * and exception status are computed from those lists on each call.
 */
package com.quanorix.appcontrolcore.common;

import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

public class ApplicationCompliance {
    public String m_applicationName;
    public String m_packageName;
    public List<AppControlRuleBase> m_whiteListedBy;
    public List<AppControlRuleBase> m_blockedBy;
    public boolean m_isSystemApplication;

    public ApplicationCompliance(InstalledApplication application) {
        m_applicationName = application.getApplicationName();
        m_packageName = application.getPackageName();
        m_isSystemApplication = application.isSystemApp();
    }

    public String getApplicationName() {
        return m_applicationName;
    }

    public List<AppControlRuleBase> getBlockedBy() {
        return m_blockedBy;
    }

    public String getPackageName() {
        return m_packageName;
    }

    public List<AppControlRuleBase> getWhiteListedBy() {
        return m_whiteListedBy;
    }

    /**
     * True only for a non-null, non-empty whitelist.
     */
    public boolean hasException() {
        return (m_whiteListedBy != null) && (m_whiteListedBy.size() > 0);
    }

    public boolean isCompliant() {
        // Compliant when any whitelisting rule exists, even if blocking rules also exist, or when
        // there are no blocking rules at all (null or empty). Example: no whitelist and one
        // blocker gives false; one whitelister and two blockers gives true.
        if ((m_whiteListedBy != null && m_whiteListedBy.size() > 0) || (m_blockedBy == null || (m_blockedBy.size() == 0))) {
            return true;
        }
        return false;
    }

    public boolean isSystemApplication() {
        return m_isSystemApplication;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it affect
     * isCompliant.
     */
    public void setBlockedBy(List<AppControlRuleBase> blockedBy) {
        m_blockedBy = blockedBy;
    }

    public void setWhiteListedBy(List<AppControlRuleBase> whiteListedBy) {
        m_whiteListedBy = whiteListedBy;
    }

}
