/*
 * Condition whose flag is whether ADB is enabled, watched by a system setting observer that exists
 * only while listening.
 */
package app.condition;

import android.database.ContentObserver;

import security.audit.AuditChangeKeys;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.SystemSettings;

public class SettingsObserverCondition extends app.condition.StateCondition {

    public ContentObserver observer;

    public SettingsObserverCondition() {
        super(DeviceManagementSettings.quavaVikDebugModeActive);
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(SystemSettings.isAdbEnabled());
    }

    @Override
    public void startListening() {
        // Registering only when no observer is held makes startListening idempotent.
        if (observer == null) {
            observer = SystemSettings.registerSettingObserver(2, AuditChangeKeys.debugModeSettingChanged);
        }
    }

    @Override
    public void stopListening() {
        if (observer != null) {
            SystemSettings.unregisterSettingObserver(observer);
            // Resetting to null allows the next startListening to register again.
            observer = null;
        }
        
    }
}
