/*
 * Command codes for the settings transfer feature, created through CmdCodeFactory and added to
 * those inherited from CommandKeys.
 */
package app.settings.transfer;

import java.util.List;

import app.config6.CommandKeys;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

public abstract class ActionKeys extends CommandKeys {
    public static final CmdCodeItem getHistoryKey = CmdCodeFactory.newCode("GET_HISTORY");
    /**
     * The newCodeNoResult keys register a class argument alongside the code name, List here and
     * for SET_ACTUAL_IMPORT_FILES, String for SEND_FILES and ENDPOINT_EXPORT_SETTINGS; the newCode
     * keys pass none.
     */
    public static final CmdCodeItem deleteFilesKey = CmdCodeFactory.newCodeNoResult("DELETE_FILES", List.class);
    public static final CmdCodeItem setActualImportFilesKey = CmdCodeFactory.newCodeNoResult("SET_ACTUAL_IMPORT_FILES", List.class);
    public static final CmdCodeItem sendFilesKey = CmdCodeFactory.newCodeNoResult("SEND_FILES", String.class);
    public static final CmdCodeItem endpointExportSettingsKey = CmdCodeFactory.newCodeNoResult("ENDPOINT_EXPORT_SETTINGS", String.class);
    public static final CmdCodeItem restoreSettingsForOverridePolicyKey = CmdCodeFactory.newCode("RESTORE_SETTINGS_FOR_OVERRIDE_POLICY");
}
