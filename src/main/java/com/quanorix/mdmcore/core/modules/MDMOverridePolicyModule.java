/*
 * Reverts configuration changes made while the override policy is enabled. While the flag is on,
 * this module listens to configuration setting changes. Each change stores its time and schedules
 * a restore two hours later, which sends the restore command. During a restore the listener is
 * detached, so the restored values do not start a new countdown. Import success clears the stored
 * time and reattaches the listener according to the flag. On init a stored time either resumes the
 * remaining countdown or restores at once.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.importexportcore.common.CmdCode;
import com.quanorix.importexportcore.common.entities.EventCode;
import com.quanorix.mdmcore.core.settings.SettingKey;

public class MDMOverridePolicyModule extends ModuleBase implements ISettingsChangeListener
{
    /**
     * True from restoreSettings until IMPORT_SUCCESS arrives.
     */
    public boolean m_restoreInProgress = false;

    public Action m_restoreSettingsAction;

    @Override
    public void onInit()
    {
        super.onInit();
        getSettingsProvider().registerSettingsChangeListener(SettingKey.MDM_OVERRIDE_POLICY_ENABLED, this);
        updateConfigurationSettingsChangeListener(getSettingsProvider().get(SettingKey.MDM_OVERRIDE_POLICY_ENABLED));

        checkSettingsRevertInProgress();
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> settingsItem, Object oldVal, SettingsChangeType changeType)
    {
        if (settingsItem == SettingKey.MDM_OVERRIDE_POLICY_ENABLED && m_restoreInProgress == false) {
            updateConfigurationSettingsChangeListener((boolean) oldVal);
        } else if (settingsItem != SettingKey.MDM_OVERRIDE_POLICY_ENABLED) {
            // Other settings reach here only through the configuration listener. The time is
            // persisted so that checkSettingsRevertInProgress can resume the countdown after a
            // restart.
            getSettingsProvider().set(SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME, System.currentTimeMillis());
            // 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours. Each change schedules the same lazily
            // created action.
            UiThreadHandler.getInstance().invokeDelayed(getRestoreSettingsAction(), 2 * 60 * 60 * 1000L, true);
        }
    }

    public final void updateConfigurationSettingsChangeListener(boolean enabled)
    {
        getSettingsProvider().setConfigurationSettingsChangeListener(enabled ? this : null);
    }

    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    private void importSuccess()
    {
        if (m_restoreInProgress) {
            // Zero means no restore is pending, which is what checkSettingsRevertInProgress tests.
            getSettingsProvider().set(SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME, 0L);
            m_restoreInProgress = false;
        }
        updateConfigurationSettingsChangeListener(getSettingsProvider().get(SettingKey.MDM_OVERRIDE_POLICY_ENABLED));
    }

    public final Action getRestoreSettingsAction()
    {
        if (m_restoreSettingsAction == null) {
            m_restoreSettingsAction = new Action()
            {
                @Override
                public void performAction()
                {
                    restoreSettings();
                }
            };
        }
        return m_restoreSettingsAction;
    }

    public final void restoreSettings()
    {
        // The flag and listener removal come before the command, so settings written by the
        // restore are not recorded as new changes.
        m_restoreInProgress = true;
        updateConfigurationSettingsChangeListener(false);
        getCommandProvider().send(CmdCode.RESTORE_SETTINGS_FOR_OVERRIDE_POLICY);
    }

    public final void checkSettingsRevertInProgress()
    {
        if (getSettingsProvider().get(SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME) != 0) {

            // For example, a change stored 30 minutes ago gives lastChange = 1,800,000 ms, so the
            // remaining delay is 5,400,000 ms, i.e. 90 minutes.
            long lastChange = System.currentTimeMillis() - getSettingsProvider().get(SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME);

            // Two hours or more have already passed, for example while the app was not running, so
            // the restore runs immediately.
            if (lastChange >= 2 * 60 * 60 * 1000L) {
                restoreSettings();
            } else {
                UiThreadHandler.getInstance().invokeDelayed(getRestoreSettingsAction(), 2 * 60 * 60 * 1000L - lastChange, true);
            }
        }
    }
}
