/*
 * Handles settings import and export commands for the endpoint product. Export writes a ".eesa"
 * file, import reads files or MDM policies, and a fallback backup is kept for override policies.
 * Each handler fills the shared processing data from the base module, then queues an
 * ImportExportOperation through performOperation, which first reports IN_PROGRESS to the GUI.
 * Outcomes return through processTaskSuccessOperationResult and processTaskErrorOperationResult.
 * An export that includes a license is split in two: exportSettings only records the request, and
 * LICENSE_ACTIVATION_FINISHED starts the real work once a valid license is known.
 */
package com.quanorix.importexportcore.core.modules;

import android.net.Uri;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.antivirus.detectionexclusions.DetectionExclusion;
import com.quanorix.antivirus.detectionexclusions.DetectionExclusionsDatabase;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.ExportSettingsCategoryItem;
import com.quanorix.commoncore.common.entities.ExportSettingsItem;
import com.quanorix.commoncore.common.entities.ImportExportData;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.module.modules.BaseImportExportSettingsModule;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.taskworker.tasks.operations.ImportExportOperation;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.importexportcore.common.CmdCode;
import com.quanorix.importexportcore.common.GuiEventCode;
import com.quanorix.importexportcore.common.entities.EventCode;
import com.quanorix.importexportcore.common.entities.ImportExportHistoryItem;
import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;
import com.quanorix.importexportcore.core.androidapi.PackageManager;
import com.quanorix.importexportcore.core.entities.ExportSettingsParams;
import com.quanorix.importexportcore.core.entities.ParsedPolicy;
import com.quanorix.importexportcore.core.settings.SettingKey;
import com.quanorix.importexportcore.core.tasks.EndpointImportExportSettingsTask;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EndpointImportExportSettingsModule extends BaseImportExportSettingsModule {

    /**
     * Set by exportSettings when license export is requested. Cleared by a non-license export or
     * after a valid activation starts the pending export. An invalid or missing license leaves it
     * set.
     */
    public boolean m_waitingForLicense;

    @Handler(declaredIn = CmdCode.class, key = "SEND_FILES")
    private void sendShareFilesIntent(String packageName) {
        // Shares whatever files the current processing data lists, so the last export or import
        // must have set them.
        PackageManager.shareFiles(getApplicationContext(), packageName, getLastProcessingSettingsFiles());
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_LAST_PROCESSING_FILES")
    private List<String> getLastProcessingSettingsFiles() {
        return getProcessingData().getFiles();
    }

    @Handler(declaredIn = CmdCode.class, key = "SET_ACTUAL_IMPORT_FILES")
    private void setActualImportFiles(List<String> files) {
        // Resets the processing data first, so password, license or policy values from an earlier
        // operation are not reused with the new file list.
        setProcessingData(null);
        getProcessingData().setFiles(files);
    }

    @Handler(declaredIn = CmdCode.class, key = "DELETE_FILES")
    private void deleteSettingsFiles(List<String> files) {
        // A null list is ignored, and the result of each delete is not checked.
        if (files != null) {
            for (String file : files) {
                new File(file).delete();
            }
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "IMPORT_SETTINGS")
    private void importSettingsFile() {
        // Uses the fixed product password, and expects the files to have been set by
        // SET_ACTUAL_IMPORT_FILES.
        getProcessingData().setPassword(EndpointProductConfig.getInstance().IMPORT_EXPORT_PASSWORD);
        performOperation(new ImportExportOperation(ImportExportOperation.Type.IMPORT_SETTINGS, getProcessingData()));
    }

    @Handler(declaredIn = CmdCode.class, key = "RESTORE_SETTINGS_FOR_OVERRIDE_POLICY")
    private void restoreSettingsForOverridePolicy() {
        // Re-imports the backup written by exportSettingsForOverridePolicy. Without that file it
        // only logs.
        if (new File(getOverridePolicyExportedSettingsFilename()).exists()) {
            // Copied into a LinkedList because singletonList cannot be modified.
            setActualImportFiles(new LinkedList<String>(Collections.singletonList(getOverridePolicyExportedSettingsFilename())));
            getProcessingData().setPassword(EndpointProductConfig.getInstance().IMPORT_EXPORT_PASSWORD);
            performOperation(new ImportExportOperation(ImportExportOperation.Type.IMPORT_SETTINGS, getProcessingData()));
        } else {
            Logger.error(EndpointImportExportSettingsModule.class, "restoreSettingsForOverridePolicy()",
                    "Restoring Override policy but no backup file exists!");
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_HISTORY")
    private void getHistory() {
        // Needs no processing data. The list of ImportExportHistoryItem comes back in
        // processTaskSuccessOperationResult.
        performOperation(new ImportExportOperation(ImportExportOperation.Type.GET_HISTORY, null));
    }

    @Handler(declaredIn = CmdCode.class, key = "ENDPOINT_EXPORT_SETTINGS")
    private void exportSettings(ExportSettingsParams params) {
        // No separator is added, so a name "backup" gives the directory string followed by
        // "backup.eesa".
        getProcessingData().setFile(ImportExportHelper.getImportExportDirectory() + params.getFileName() + ".eesa");
        getProcessingData().setExportLicenseEnabled(params.isExportLicenseEnabled());
        getProcessingData().setPassword(EndpointProductConfig.getInstance().IMPORT_EXPORT_PASSWORD);

        // With a license, no operation is queued yet. onLicenseActivationFinished queues
        // GET_SETTINGS_KEY_ITEMS later.
        if (params.isExportLicenseEnabled()) {
            m_waitingForLicense = true;
        } else {
            m_waitingForLicense = false;
            performOperation(new ImportExportOperation(ImportExportOperation.Type.GET_SETTINGS_KEY_ITEMS, getProcessingData()));
        }
    }

    @Override
    public void performOperation(ImportExportOperation importExportOperation) {
        // Fired before the base class queues the task, so every operation started here reports
        // IN_PROGRESS first.
        CommandHelper.fireEvent(GuiEventCode.IMPORT_EXPORT_RESULT, ImportExportOperationStatus.IN_PROGRESS);
        super.performOperation(importExportOperation);
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    private void onLicenseActivationFinished(ActivationResult activationResult) {
        // Both a non-null license and a valid check are required, and the license info is cast to
        // ECPLicenseInfo. Otherwise nothing changes and m_waitingForLicense stays as it was.
        if (activationResult.getLicenseInfo() != null && LicensingHelper.isLicenseValid((ECPLicenseInfo) activationResult.getLicenseInfo())) {
            // Clears the stored activation credentials, which an earlier import may have written,
            // once a valid license exists.
            SettingsHelper.set(SettingKey.EXPORT_ACTIVATION_USERNAME, "");
            SettingsHelper.set(SettingKey.EXPORT_ACTIVATION_PASSWORD, "");

            if (m_waitingForLicense) {
                getProcessingData().setLicense(activationResult.getLicenseInfo());
                performOperation(new ImportExportOperation(ImportExportOperation.Type.GET_SETTINGS_KEY_ITEMS, getProcessingData()));
                m_waitingForLicense = false;
            }
        }
    }

    @Override
    public List<ExportSettingsCategoryItem> getExportSettings(Map<SettingsCategories, Map<String, SettingKeyItem<?>>> exportSettings) {
        List<ExportSettingsCategoryItem> exportSetting = super.getExportSettings(exportSettings);

        // Credentials are added only when license export was requested and the activation already
        // stored a license in the processing data.
        if (getProcessingData().isExportLicenseEnabled() && getProcessingData().getLicense() != null) {

            List<ExportSettingsItem> items = new LinkedList<>();
            items.add(new ExportSettingsItem(SettingKey.EXPORT_ACTIVATION_USERNAME, getProcessingData().getLicense().getLogin()));
            items.add(new ExportSettingsItem(SettingKey.EXPORT_ACTIVATION_PASSWORD, getProcessingData().getLicense().getPassword()));

            // The same two items are appended to every category whose type is SETTINGS. Other
            // categories are left untouched.
            for (ExportSettingsCategoryItem category : exportSetting) {
                if (category.getSettingsCategory() == SettingsCategories.SETTINGS) {
                    category.getExportSettingsItems().addAll(items);
                }
            }
        }
        return exportSetting;
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_SERVER_APPLY_POLICY")
    public void importSettings(String policy) {
        // The raw policy string replaces any previous processing data and is queued as
        // IMPORT_POLICY.
        setProcessingData(null);
        getProcessingData().setData(policy);
        performOperation(new ImportExportOperation(ImportExportOperation.Type.IMPORT_POLICY, getProcessingData()));
    }

    @Override
    public EndpointImportExportSettingsTask createTask() {
        return new EndpointImportExportSettingsTask();
    }

    @Override
    public Map<SettingKeyItem<?>, Object> getSettings() {
        // After a policy import the data is a ParsedPolicy, so its settings map is used instead of
        // the base lookup.
        if (getProcessingData().getData() instanceof ParsedPolicy) {
            ParsedPolicy policy = (ParsedPolicy) getProcessingData().getData();
            return policy.getImportedSettings();
        } else {
            return super.getSettings();
        }
    }

    @Override
    public void processImportSettingsFinished() {
        super.processImportSettingsFinished();

        // If the imported settings carried credentials, the GUI is asked to activate with the
        // values setSettings stored. SUCCESS is then not fired here.
        if (isActivationNecessary()) {
            CommandHelper.send(GuiEventCode.IMPORT_EXPORT_ACTIVATE, new Credentials(SettingsHelper.get(SettingKey.EXPORT_ACTIVATION_USERNAME),
                    (SettingsHelper.get(SettingKey.EXPORT_ACTIVATION_PASSWORD))));
        } else {
            CommandHelper.fireEvent(GuiEventCode.IMPORT_EXPORT_RESULT, ImportExportOperationStatus.SUCCESS);
        }
    }

    public final boolean isActivationNecessary() {
        Map<SettingKeyItem<?>, Object> settings = getSettings();

        String username = (String) settings.get(SettingKey.EXPORT_ACTIVATION_USERNAME);
        String password = (String) settings.get(SettingKey.EXPORT_ACTIVATION_PASSWORD);

        // Both values must be non-empty. For example, username "u" with an empty password returns
        // false.
        return !StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(password);
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void processTaskSuccessOperationResult(ImportExportOperation executedOperation) {
        switch (executedOperation.getOperationType()) {
            case EXPORT_SETTINGS:
                // The export result replaces the processing data, so SEND_FILES and
                // GET_LAST_PROCESSING_FILES see the exported file.
                setProcessingData((ImportExportData) executedOperation.getResult());
                CommandHelper.fireEvent(GuiEventCode.IMPORT_EXPORT_RESULT, ImportExportOperationStatus.SUCCESS);
                break;
            case IMPORT_SETTINGS:
                setProcessingData(executedOperation.getData());
                // Settings are applied before processImportSettingsFinished, which reads the
                // stored credentials for activation.
                setSettings();
                processImportSettingsFinished();
                break;
            case IMPORT_POLICY:
                setProcessingData(executedOperation.getData());
                setSettings();
                setDetectionExclusions();
                processImportSettingsFinished();
                // Runs last, after settings and exclusions are applied, so the override backup is
                // taken from the new state.
                handleOverridePolicy();
                break;
            case GET_HISTORY:
                // Unchecked cast: GET_HISTORY results are expected to be a list of
                // ImportExportHistoryItem.
                CommandHelper.fireEvent(GuiEventCode.IMPORT_EXPORT_HISTORY, (List<ImportExportHistoryItem>) executedOperation.getResult());
                break;
            default:
                super.processTaskSuccessOperationResult(executedOperation);
                break;
        }
    }

    public final void handleOverridePolicy() {
        // An unset key is treated as enabled: it is set to true and a backup is exported. An
        // explicit false skips the export.
        if (!getSettingsProvider().isSet(com.quanorix.mdmcore.core.settings.SettingKey.MDM_OVERRIDE_POLICY_ENABLED)) {
            getSettingsProvider().set(
                    com.quanorix.mdmcore.core.settings.SettingKey.MDM_OVERRIDE_POLICY_ENABLED
                    , true);
            exportSettingsForOverridePolicy();
        } else if (getSettingsProvider().get(com.quanorix.mdmcore.core.settings.SettingKey.MDM_OVERRIDE_POLICY_ENABLED)) {
            exportSettingsForOverridePolicy();
        }
    }

    public final void exportSettingsForOverridePolicy() {
        // Reuses the shared processing data with a fixed path, no license and the product
        // password.
        getProcessingData().setFile(getOverridePolicyExportedSettingsFilename());
        getProcessingData().setExportLicenseEnabled(false);
        getProcessingData().setPassword(EndpointProductConfig.getInstance().IMPORT_EXPORT_PASSWORD);
        performOperation(new ImportExportOperation(ImportExportOperation.Type.GET_SETTINGS_KEY_ITEMS, getProcessingData()));
    }

    public final String getOverridePolicyExportedSettingsFilename() {
        return Storage.getApplicationFilesDir() + "/settings_export_for_override_policy.json";
    }

    public final void setDetectionExclusions() {
        // Acts only on policy imports, and the database work runs off this thread in a queued task
        // named after this class.
        if (getProcessingData().getData() instanceof ParsedPolicy) {
            final List<DetectionExclusion> detectionExclusions = ((ParsedPolicy) getProcessingData().getData()).getDetectionExclusions();

            QueueableTask.Operation operation = new QueueableTask.Operation<>();
            operation.setAction(() -> {
                // Stores the policy's exclusions first, then removes every stored exclusion whose
                // id is not in the policy.
                DetectionExclusionsDatabase.getInstance(getApplicationContext()).getDetectionExclusionDao().setExclusions(detectionExclusions);
                DetectionExclusionsDatabase.getInstance(getApplicationContext()).getDetectionExclusionDao().deleteAllExcept(getDetectionExclusionsIds(detectionExclusions));
                return null;
            });
            getProvider(TasksProvider.class).processTask(new QueueableTask(EndpointImportExportSettingsModule.class.getSimpleName()), operation);
        }
    }

    public final List<String> getDetectionExclusionsIds(List<DetectionExclusion> detectionExclusions) {
        List<String> ids = new LinkedList<>();
        // Ids keep the order of the input list.
        for (DetectionExclusion detectionExclusion : detectionExclusions) {
            ids.add(detectionExclusion.getId());
        }
        return ids;
    }

    @Override
    public void processTaskErrorOperationResult(Integer integer) {
        switch (integer) {
            // Only these two codes are mapped. Any other code fires no result event.
            case 104:
                CommandHelper.fireEvent(GuiEventCode.IMPORT_EXPORT_RESULT, ImportExportOperationStatus.MISSING_SD_CARD);
                break;
            case 103:
                CommandHelper.fireEvent(GuiEventCode.IMPORT_EXPORT_RESULT, ImportExportOperationStatus.INCORRECT_PASSWORD_ERROR);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleExternalAction(Uri uri) {
        String filePath = copyImportFile(uri);
        // Only names ending in ".eesa" (case-sensitive) proceed. Other copied files are left as
        // they are.
        if (Tools.getFileNameFromPath(filePath, true).endsWith(".eesa")) {
            getProcessingData().setFile(filePath);
            performOperation(new ImportExportOperation(ImportExportOperation.Type.COPY_TO_HISTORY_DIRECTORY, getProcessingData()));
            // Handled by handleImportViaLink in this module.
            CommandHelper.fireEvent(EventCode.IMPORT_VIA_LINK);
        }
    }

    @Handler(declaredIn = EventCode.class, key = EventCode.Key.IMPORT_VIA_LINK)
    public void handleImportViaLink() {
        // Before setup completes, the event is ignored and no wizard opens.
        if (isSetupCompleted()) {
            CommandHelper.send(GuiEventCode.START_IMPORT_WIZARD);
        }
    }
}
