package app.mdm;

import com.quanorix.framework.commands.Handler;

import io.reactivex.rxjava3.disposables.Disposable;

import featuremodules.BaseModule;

import importing.ImportNotifications;

import app.settings.transfer.ActionKeys;
import antivirus.ScheduledScanController;
import mdmsettings.MdmSettings;
import passwordprotection.PasswordLockController;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * The ImportSettingsMonitor waits for a settings import and opens the import action when
 * the watched setting turns off.
 */
public class ImportSettingsMonitor extends BaseModule
{
    /**
     * True from the moment the import action opens until the next import succeeds. This keeps the
     * action from opening more than once.
     */
    public boolean importPending = false;
    public final PasswordLockController settingsStore =
            (PasswordLockController) getService(PasswordLockController.class);
    public Disposable settingSubscription = Disposable.disposed();

    /**
     * Event handler - Settings import succeeded.
     */
    @Handler(declaredIn = ImportNotifications.class, key = "IMPORT_SUCCESS")
    private void onImportSuccess()
    {
        // The scheduled scan runs only if this monitor opened the import and the import set
        // SCHEDULED_SCAN_IMPORTED.
        if (importPending && (boolean)getService(SettingsServiceModule.class).get(MdmSettings.SCHEDULED_SCAN_IMPORTED)) {
            getService(ScheduledScanController.class).onScheduledScan(null);
        }
        // Cleared after every import success, so the next change to off opens the action again.
        importPending = false;
    }


    /**
     * Opens the import action when the watched setting is off.
     *
     * @param override Current value of the watched setting.
     */
    private void onSettingChanged(Boolean override)
    {
        // Only a change to false opens the action; true is ignored.
        if (!override) {
            scheduleImportNotification();
        }
    }

    /**
     * Module lifecycle - Module startup.
     */
    @Override
    public void onInit()
    {
        super.onInit();
        settingSubscription = settingsStore.initialize()
                .B0(overridePolicy -> onSettingChanged((Boolean)overridePolicy));
    }

    /**
     * Module lifecycle - Module shutdown.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The subscription taken in onInit is released here.
        settingSubscription.dispose();
    }

    /**
     * Opens the import action once until the next import succeeds.
     */
    public final void scheduleImportNotification()
    {
        if (!importPending) {
            importPending = true;
            getActionDispatcher().dispatch(ActionKeys.OPEN_IMPORT_WITH_KEY_ACTION);
        }
    }
}
