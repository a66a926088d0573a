/*
 * Help page constants for the settings import, export and history screens, each bound to its HTML
 * file name.
 */
package com.quanorix.importexportcore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpImportExport {
    HelpPage IMPORT_EXPORT_SETTINGS = new HelpPage("settings_import_export.htm");
    HelpPage EXPORT_SETTINGS = new HelpPage("settings_export.htm");
    HelpPage IMPORT_SETTINGS = new HelpPage("settings_import.htm");
    HelpPage IMPORT_EXPORT_HISTORY = new HelpPage("settings_history.htm");
}
