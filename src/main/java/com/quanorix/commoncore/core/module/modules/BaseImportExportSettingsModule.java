package com.quanorix.commoncore.core.module.modules;

import android.net.Uri;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.ExportSettingsCategoryItem;
import com.quanorix.commoncore.common.entities.ExportSettingsItem;
import com.quanorix.commoncore.common.entities.ImportExportData;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.taskworker.tasks.BaseImportExportSettingsTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.ImportExportOperation;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * All import and export operations run through one lazily created task. Their outcomes arrive
 * through its message listener.
 */
public abstract class BaseImportExportSettingsModule extends ModuleBase {
    /**
     * Replaced by each operation's data. getProcessingData creates an empty one when this is null.
     */
    public ImportExportData m_lastProcessingData;
    public BaseImportExportSettingsTask m_task;

    @Handler(declaredIn = EventCode.class, key = "EXTERNAL_ACTION")
    public abstract void handleExternalAction(Uri intentData);

    public BaseImportExportSettingsTask createTask() {
        return new BaseImportExportSettingsTask();
    }

    public void processExportSettingsFinished(String exportPath) {
        CommandHelper.fireEvent(EventCode.EXPORT_SUCCESS, exportPath);
    }

    public void processImportSettingsFinished() {
        CommandHelper.fireEvent(EventCode.IMPORT_SUCCESS);
    }

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    public void processTaskErrorOperationResult(Integer resultCode) {}

    public void processTaskSuccessOperationResult(ImportExportOperation operation) {
        switch (operation.getOperationType()) {
            case IMPORT_SETTINGS_FROM_FILE:
                GuiTools.displayMessage(R.string.debug_import_has_succeeded);
                // falls through to apply the imported settings
            case IMPORT_SETTINGS:
                setProcessingData(operation.getData());
                setSettings();
                processImportSettingsFinished();
                break;
            // Export takes two passes. The fetched key items become category items, then
            // EXPORT_SETTINGS is posted with the same processing data object.
            case GET_SETTINGS_KEY_ITEMS:
                setProcessingData(operation.getData());
                getProcessingData().setData(getExportSettings((Map<SettingsCategories, Map<String, SettingKeyItem<?>>>) getProcessingData().getData()));
                performOperation(new ImportExportOperation(ImportExportOperation.Type.EXPORT_SETTINGS, getProcessingData()));
                break;
            case EXPORT_SETTINGS:
                // The result of EXPORT_SETTINGS carries the export path as its data.
                setProcessingData((ImportExportData)operation.getResult());
                processExportSettingsFinished((String) getProcessingData().getData());
                break;
        }
    }

    /**
     * A null map yields an empty list, and categories without settings are left out. An exception
     * stops the walk and returns the categories gathered so far.
     */
    public List<ExportSettingsCategoryItem> getExportSettings(Map<SettingsCategories, Map<String, SettingKeyItem<?>>> keyItems) {
        List<ExportSettingsCategoryItem> settings = new LinkedList<>();

        if (keyItems != null) {
            try {
                for (Map.Entry<SettingsCategories, Map<String, SettingKeyItem<?>>> catEntry : keyItems.entrySet()) {
                    List<ExportSettingsItem> categorySettings = new LinkedList<>();

                    for (Map.Entry<String, SettingKeyItem<?>> keyItemEntry : catEntry.getValue().entrySet()) {
                        // List-typed settings are read as whole lists; every other key is read as
                        // a single value.
                        Object preparedValue = ISerializableListItem.class.isAssignableFrom(keyItemEntry.getValue().getValueType()) ?
                                SettingsHelper.getList((SettingKeyItem) keyItemEntry.getValue()) :
                                SettingsHelper.get(keyItemEntry.getValue());

                        categorySettings.add(new ExportSettingsItem(keyItemEntry.getValue(), preparedValue));
                    }

                    if (categorySettings.size() > 0) {
                        settings.add(new ExportSettingsCategoryItem(catEntry.getKey(), new LinkedList<>(categorySettings)));
                    }
                }
            } catch (Exception ex) {
                Logger.error(BaseImportExportSettingsModule.class, "getExportSettings() ex: ", ex);
            }
        }

        return settings;
    }

    public ImportExportData getProcessingData() {
        if (m_lastProcessingData == null) {
            m_lastProcessingData = new ImportExportData();
        }

        return m_lastProcessingData;
    }

    /**
     * An unchecked cast, valid only after an import has set the data to a settings map.
     */
    public Map<SettingKeyItem<?>, Object> getSettings() {
        return (Map<SettingKeyItem<?>, Object>) getProcessingData().getData();
    }

    public void performOperation(ImportExportOperation operation) {
        TasksHelper.processTask(getTask(), operation);
    }

    public void setProcessingData(ImportExportData data) {
        m_lastProcessingData = data;
    }

    public void setSettings() {
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "Apply configuration settings");
        SettingsHelper.setSettings(getSettings());
        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "Apply configuration settings");
    }

    public String copyImportFile(Uri from) {
        return ImportExportHelper.copyImportFile(from);
    }

    /**
     * Created on first use, with createTask as the override point. The listener is attached only
     * once, right after creation.
     */
    public final BaseImportExportSettingsTask getTask() {
        if (m_task == null) {
            m_task = createTask();
            setTaskOperationsCallback();
        }

        return m_task;
    }

    public final void setTaskOperationsCallback() {
        m_task.setOnMessageListener(new TaskBase.MessageListener() {
            @Override
            public void handleMessage(int message, Object arg) {
                // 0 - operation succeeded, 1 - operation failed
                switch (message) {
                    case 0:
                        processTaskSuccessOperationResult((ImportExportOperation)arg);
                        break;
                    case 1:
                        // Any other message code is ignored. The failure result must be an Integer
                        // code.
                        processTaskErrorOperationResult((Integer) ((ImportExportOperation)arg).getResult());
                        break;
                }
            }
        });
    }
}
