/*
 * Help page constants for the settings import, export and history screens, each naming its HTML
 * page file.
 */
package app.settings.transfer;

import com.quanorix.commontools.common.HelpPage;

public interface HelpLinks {
	HelpPage importExportPage = new HelpPage("settings_import_export.htm");
	HelpPage exportPage = new HelpPage("settings_export.htm");
	HelpPage importPage = new HelpPage("settings_import.htm");
	HelpPage historyPage = new HelpPage("settings_history.htm");
}
