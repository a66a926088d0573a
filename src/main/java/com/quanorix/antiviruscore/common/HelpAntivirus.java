/*
 * Maps antivirus help topics to HelpPage objects built once from .htm file names. Interface fields
 * are implicitly public static final, and ADVANCED_SETTINGS, LIVE_GRID and PUA all open the same
 * file.
 */
package com.quanorix.antiviruscore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpAntivirus {
	public static final HelpPage MAIN = new HelpPage("antivirus.htm");
	public static final HelpPage AUTOMATIC_SCANS = new HelpPage("antivirus_automatic_scans.htm");
	public static final HelpPage SCAN_LOGS = new HelpPage("antivirus_scan_logs.htm");
	public static final HelpPage ADVANCED_SETTINGS = new HelpPage("antivirus_advanced_settings.htm");
	public static final HelpPage LIVE_GRID = new HelpPage("antivirus_advanced_settings.htm");
	public static final HelpPage PUA = new HelpPage("antivirus_advanced_settings.htm");
}
