package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.common.entities.ExportSettingsCategoryItem;
import com.quanorix.commoncore.common.entities.ImportExportData;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commoncore.core.taskworker.tasks.operations.ImportExportOperation;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingKeyType;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Worker-thread part of settings import and export: reads the configuration keys of the registered
 * settings classes, writes them as the configuration JSON and parses that JSON back into values.
 */
public class BaseImportExportSettingsTask extends TaskWithCommands<ImportExportOperation> {
    /** Result code of an export that could not be written. */
    public static final int EXPORT_FAILED = 104;

    /**
     * The configuration keys of each settings class registered with the settings module, by the
     * category the class names, each under its string key.
     */
    public Map<SettingsCategories, Map<String, SettingKeyItem<?>>> getSettingsKeyItems() {
        Map<SettingsCategories, Map<String, SettingKeyItem<?>>> categories = new HashMap<>();

        for (Class<?> settingsClass : ServiceModulesManager.get(SettingsServiceModule.class).m_settingsClasses) {
            SettingsCategoryIdentifier category = settingsClass.getAnnotation(SettingsCategoryIdentifier.class);

            if (category != null) {
                Map<String, SettingKeyItem<?>> keys = categories.get(category.value());
                if (keys == null) {
                    keys = new HashMap<>();
                    categories.put(category.value(), keys);
                }

                for (Field field : settingsClass.getFields()) {
                    try {
                        if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof SettingKeyItem
                                && ((SettingKeyItem<?>) field.get(null)).getSettingsType() == SettingKeyType.CONFIGURATION_SETTING) {
                            SettingKeyItem<?> key = (SettingKeyItem<?>) field.get(null);
                            keys.put(key.getStringKey(), key);
                        }
                    } catch (IllegalAccessException ex) {
                        Logger.error(BaseImportExportSettingsTask.class, "getSettingsKeyItems() ex: ", ex);
                    }
                }
            }
        }

        return categories;
    }

    /**
     * Returns the configuration JSON of the category items the data holds.
     */
    public String exportSettings(ImportExportData data) {
        return ImportExportHelper.exportSettings((List<ExportSettingsCategoryItem>) data.getData());
    }

    /**
     * Reads the configuration file of the data and sets the parsed values as its data.
     */
    public boolean importSettings(ImportExportOperation operation) {
        ImportExportData data = operation.getData();

        if (data == null || StringUtils.isNullOrEmpty(data.getFile())) {
            return false;
        }

        String content = IOUtils.readFile(new File(data.getFile()));
        if (content == null) {
            return false;
        }

        data.setData(ImportExportHelper.parseConfiguration(getSettingsKeyItems(), content));
        operation.setResult(data);
        return true;
    }

    @Override
    public boolean processCommand(ImportExportOperation operation) {
        switch (operation.getOperationType()) {
            case GET_SETTINGS_KEY_ITEMS:
                operation.getData().setData(getSettingsKeyItems());
                operation.setResult(operation.getData());
                return true;
            case EXPORT_SETTINGS:
                String exported = exportSettings(operation.getData());
                if (StringUtils.isNullOrEmpty(exported)) {
                    operation.setResult(EXPORT_FAILED);
                    return false;
                }
                operation.getData().setData(exported);
                operation.setResult(operation.getData());
                return true;
            case IMPORT_SETTINGS:
            case IMPORT_SETTINGS_FROM_FILE:
                return importSettings(operation);
            default:
                return false;
        }
    }
}
