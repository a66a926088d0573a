/*
 * Serves commands and events for the Live Grid feedback and reputation settings and runs two
 * background jobs on one shared QueueableTask: a one-time cloud hash calculation and a cloud
 * maintenance pass. Feedback changes are forwarded to the error-reporting command. Hash
 * calculation starts when reputation is turned on, or before setup completes when EULA acceptance
 * is reported. A false result marks hashes as calculated and triggers maintenance. Maintenance
 * also runs after module updates and feature-set changes. Each operation field is non-null only
 * between submission and finish, which keeps a second copy of the same job from being queued.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.AntivirusScannerSettingsFactory;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.core.tasks.operations.CalculateCloudHashesOperation;
import com.quanorix.antiviruscore.scanner.ScannerModule;
import com.quanorix.antiviruscore.scanner.ScannerSettings;
import com.quanorix.antiviruscore.scanner.impl.NativeScanner;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;

/**
 * Live Grid Reputation System and Feedback System Module
 */
public class LiveGridModule extends ModuleBase {

    /**
     * Set when a calculation is submitted and cleared by its onFinished callback.
     */
    public CalculateCloudHashesOperation m_calculateCloudHashesOperation;
    /**
     * Set when maintenance is submitted and cleared by its onFinished callback.
     */
    public QueueableTask.Operation<NoData> m_cloudMaintenanceOperation;
    public QueueableTask m_task = new QueueableTask(LiveGridModule.class);


    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    private void refreshCharonSettings() {
        // After a settings import, the stored feedback flag is pushed again so error reporting
        // matches the imported value.
        getCommandProvider().send(CmdCode.SET_ERROR_REPORTING_ENABLED, isLiveGridFeedbackEnabled());
    }

    @Handler(declaredIn = com.quanorix.antiviruscore.common.CmdCode.class, key = "SET_LIVE_GRID_FEEDBACK_ENABLED")
    private void setLiveGridFeedbackEnabled(boolean enable) {
        // The setting is persisted before it is forwarded as the error-reporting command.
        getSettingsProvider().set(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED, enable);
        getCommandProvider().send(CmdCode.SET_ERROR_REPORTING_ENABLED, enable);
    }

    @Handler(declaredIn = com.quanorix.antiviruscore.common.CmdCode.class, key = "SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED")
    private void setLiveGridReputationSystemEnabled(boolean enable) {
        getSettingsProvider().set(AntivirusSettingKey.LIVE_GRID_REPUTATION_SYSTEM_ENABLED, enable);

        // Disabling while a calculation is pending cancels it, and enabling while idle starts one.
        // Enabling while pending, or disabling while idle, does nothing.
        if (m_calculateCloudHashesOperation != null) {
            if (!enable) {
                stopCalculateCloudHashes();
            }
        } else if (enable) {
            calculateCloudHashesAsync();
        }
    }

    public final void calculateCloudHashesAsync() {

        // The persisted flag stops a finished calculation from running again, and the field check
        // stops a second one from being queued.
        if (m_calculateCloudHashesOperation == null && !isCloudHashesCalculated()) {
            ScannerSettings settings = AntivirusScannerSettingsFactory.getScannerSettings(AntivirusScannerSettingsFactory.ScannerSettingsCategory.CLOUD_HASHES);

            m_calculateCloudHashesOperation = new CalculateCloudHashesOperation(settings);
            // Clearing the field on finish lets a later call start a new calculation.
            m_calculateCloudHashesOperation.setOnFinished(() -> m_calculateCloudHashesOperation = null);
            m_calculateCloudHashesOperation.setOnSuccess((result)-> {
                // Only a false result marks hashes as calculated and starts maintenance. A true
                // result leaves the flag unset, so a later call calculates again.
                if(!result) {
                    setAntivirusCloudHashesCalculated();
                    runCloudMaintenanceAsync();
                }
            });

            getProvider(TasksProvider.class).processTask(m_task, m_calculateCloudHashesOperation);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "FEATURE_SET_CHANGED")
    public void handleFeatureSetChanged(FeatureSet newFeatureSet) {
        runCloudMaintenanceAsync();
    }

    public final boolean isCloudHashesCalculated() {
        return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_CLOUD_HASHES_CALCULATED).booleanValue();
    }

    @Handler(declaredIn = com.quanorix.antiviruscore.common.CmdCode.class, key = "IS_LIVE_GRID_FEEDBACK_ENABLED")
    public boolean isLiveGridFeedbackEnabled() {
        return getSettingsProvider().get(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED).booleanValue();
    }

    @Handler(declaredIn = com.quanorix.antiviruscore.common.CmdCode.class, key = "IS_LIVE_GRID_FEEDBACK_SET")
    public boolean isLiveGridFeedbackSet() {
        return getSettingsProvider().isSet(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED);
    }

    @Handler(declaredIn = com.quanorix.antiviruscore.common.CmdCode.class, key = "IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED")
    public boolean isLiveGridReputationSystemEnabled() {
        return getSettingsProvider().get(AntivirusSettingKey.LIVE_GRID_REPUTATION_SYSTEM_ENABLED).booleanValue();
    }

    @Override
    public void onAsyncInitFinished() {
        super.onAsyncInitFinished();

        // The observer is registered only before setup completes and while hashes are still
        // uncalculated. Each reported acceptance value then starts or cancels the calculation.
        if (!isSetupCompleted() && !isCloudHashesCalculated()) {
            getModule(IEulaManageModule.class).isEulaAccepted().observeForever(isEulaAccepted -> {
                if(isEulaAccepted) {
                    calculateCloudHashesAsync();
                } else {
                    stopCalculateCloudHashes();
                }
            });
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
    public void onModulesUpdateFinished(UpdateResult updateResult) {
        runCloudMaintenanceAsync();
    }

    public final void runCloudMaintenanceAsync() {
        final boolean isAntivirusActive = getProvider(LicensingProvider.class).isCurrentFeatureSetActive();
        // Both conditions are required: an inactive feature set or disabled reputation means
        // nothing is queued.
        final boolean shouldRun = isAntivirusActive && isLiveGridReputationSystemEnabled();

        if (m_cloudMaintenanceOperation == null && shouldRun) {

            m_cloudMaintenanceOperation = new QueueableTask.Operation<>();
            m_cloudMaintenanceOperation.setAction(() -> {
                // The action blocks until the scanner module has loaded before it calls native
                // cloud maintenance.
                ScannerModule.waitUntilLoaded();
                NativeScanner.runCloudMaintenance(7);
            });
            m_cloudMaintenanceOperation.setOnFinished(()-> m_cloudMaintenanceOperation = null);

            getProvider(TasksProvider.class).processTask(m_task, m_cloudMaintenanceOperation);
        }
    }

    public final void setAntivirusCloudHashesCalculated() {
        getSettingsProvider().set(AntivirusSettingKey.ANTIVIRUS_CLOUD_HASHES_CALCULATED, Boolean.TRUE);
    }

    public final void stopCalculateCloudHashes() {
        // A local copy keeps the null check and cancel on the same reference, even if the finish
        // callback clears the field in between.
        CalculateCloudHashesOperation operation = m_calculateCloudHashesOperation;
        if (operation != null) {
            operation.cancel();
        }
    }
}
