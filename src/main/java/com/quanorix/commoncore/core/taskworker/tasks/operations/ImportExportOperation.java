package com.quanorix.commoncore.core.taskworker.tasks.operations;

import com.quanorix.commoncore.common.entities.ImportExportData;

/**
 * One import or export step run by BaseImportExportSettingsTask: its type, the data it works on
 * and the result the task sets (the data on success, an Integer error code on failure).
 */
public class ImportExportOperation {
    public enum Type {
        GET_SETTINGS_KEY_ITEMS,
        EXPORT_SETTINGS,
        IMPORT_SETTINGS,
        IMPORT_SETTINGS_FROM_FILE,
        IMPORT_POLICY,
        GET_HISTORY,
        COPY_TO_HISTORY_DIRECTORY
    }

    public final Type m_operationType;
    public final ImportExportData m_data;
    public Object m_result;

    public ImportExportOperation(Type operationType, ImportExportData data) {
        m_operationType = operationType;
        m_data = data;
    }

    public Type getOperationType() {
        return m_operationType;
    }

    public ImportExportData getData() {
        return m_data;
    }

    public Object getResult() {
        return m_result;
    }

    public void setResult(Object result) {
        m_result = result;
    }
}
