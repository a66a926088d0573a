package app.settings.transfer;

import java.util.List;

import app.config6.CommandKeys;
import events.KeyFactory2;
import events.Producer;

/**
 * Keys for settings transfer actions. The typed ones carry a payload of the named class, a List of
 * files or a String.
 */
public abstract class ActionKeys extends CommandKeys {
    public static final Producer getHistoryKey = KeyFactory2.create("GET_HISTORY");
    public static final Producer deleteFilesKey = KeyFactory2.createTyped("DELETE_FILES", List.class);
    public static final Producer setActualImportFilesKey = KeyFactory2.createTyped("SET_ACTUAL_IMPORT_FILES", List.class);
    public static final Producer sendFilesKey = KeyFactory2.createTyped("SEND_FILES", String.class);
    public static final Producer endpointExportSettingsKey = KeyFactory2.createTyped("ENDPOINT_EXPORT_SETTINGS", String.class);
    public static final Producer restoreSettingsForOverridePolicyKey = KeyFactory2.create("RESTORE_SETTINGS_FOR_OVERRIDE_POLICY");
}
