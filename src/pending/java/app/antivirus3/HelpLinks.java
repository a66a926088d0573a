/*
 * Names the help pages for the antivirus screens as shared HelpPage constants, each built from a
 * page file name.
 */
package app.antivirus3;

import com.quanorix.commontools.common.HelpPage;

public interface HelpLinks {
    public static final HelpPage antivirusHelp = new HelpPage("antivirus.htm");
    public static final HelpPage automaticScansHelp = new HelpPage("antivirus_automatic_scans.htm");
    public static final HelpPage scanLogsHelp = new HelpPage("antivirus_scan_logs.htm");
    public static final HelpPage advancedSettingsHelp = new HelpPage("antivirus_advanced_settings.htm");
    /**
     * This and the next constant name the same page as advancedSettingsHelp, so all three open
     * identical help.
     */
    public static final HelpPage advancedSettingsHelpSecond = new HelpPage("antivirus_advanced_settings.htm");
    public static final HelpPage advancedSettingsHelpThird = new HelpPage("antivirus_advanced_settings.htm");
}
