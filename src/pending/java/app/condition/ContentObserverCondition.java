/*
 * Condition whose state flag is whether unknown sources are enabled, watched by a system setting
 * observer that is registered while listening.
 */
package app.condition;

import android.database.ContentObserver;

import security.audit.AuditChangeKeys;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.SystemSettings;

public class ContentObserverCondition extends app.condition.StateCondition {

    public ContentObserver observer;

    public ContentObserverCondition() {
        super(DeviceManagementSettings.quavaVikUnknownSourcesActive);
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(SystemSettings.isUnknownSourcesEnabled());
    }

    @Override
    public void startListening() {
        // The null check makes repeated starts register only one observer.
        if (observer == null) {
            observer = SystemSettings.registerSettingObserver(1, AuditChangeKeys.unknownSourcesSettingChanged);
        }
    }

    @Override
    public void stopListening() {
        if (observer != null) {
            SystemSettings.unregisterSettingObserver(observer);
            // Clearing the field lets a later startListening register a fresh observer.
            observer = null;
        }
    }
}
