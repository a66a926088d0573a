/*
 * Wraps one scan target, either an installed application or a path string, and derives from it a
 * display name and the path to scan.
 */
package com.quanorix.antiviruscore.core.tasks.operations;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.InstalledApplication;

public class ScanTarget {
    public boolean m_installTargetAfterScan;
    public Object m_target;

    /**
     * Any target other than an InstalledApplication must be a String, since both getters cast it
     * to String.
     */
    public ScanTarget(Object target) {
        m_target = target;
    }

    public ScanTarget(String target, boolean installAfterScan) {
        m_target = target;
        m_installTargetAfterScan = installAfterScan;
    }

    public ScanTarget(InstalledApplication target) {
        m_target = target;
    }

    public String getDisplayName() {
        if (m_target instanceof InstalledApplication) {
            return ((InstalledApplication) m_target).getApplicationName();
        } else if (m_installTargetAfterScan) {
            return Tools.getLastPathElement((String) m_target);
        } else {
            return (String) m_target;
        }
    }

    public boolean getInstallTargetAfterScan() {
        return m_installTargetAfterScan;
    }

    public String getScanPath() {
        if (m_target instanceof InstalledApplication) {
            return ((InstalledApplication) m_target).getFileName();
        } else {
            return (String) m_target;
        }
    }

    public Object getTarget() {
        return m_target;
    }
}
