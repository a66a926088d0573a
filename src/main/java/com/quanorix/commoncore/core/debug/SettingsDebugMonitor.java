/*
 * Builds snapshots from the settings files that SettingsServiceModule reports;
 * SnapshotDebugMonitor copies those paths into the snapshot directory.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;

import java.util.List;

public class SettingsDebugMonitor extends SnapshotDebugMonitor {

    @Override
    public List<String> getApplicationFiles() {
        return ServiceModulesManager.get(SettingsServiceModule.class).getSettingsFiles();
    }

    @Override
    public String getDebugMonitorId() {
        return null;
    }
}
