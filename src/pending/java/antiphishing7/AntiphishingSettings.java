/*
 * Declares the two antiphishing setting keys: a list of recorded unprotected browser visits and a
 * configuration flag for blocking unsupported browsers.
 */
package antiphishing7;

import app.packageinfo.PackageInfo2;

import settingsbase.BaseSettings;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import settings.SettingFactory;
import settings.SettingKey;

@SettingsCategoryIdentifier(SettingsCategories.ANTIPHISHING)
public abstract class AntiphishingSettings extends BaseSettings {
    /**
     * Its items are PackageInfo2 entries with a package name and timestamp, which
     * UnprotectedBrowserRepository reads and writes as a list.
     */
    public static final SettingKey unprotectedBrowserVisitSetting = SettingFactory
            .applicationSetting("ANTIPHISHING_UNPROTECTED_BROWSER_VISIT", PackageInfo2.class, null);

    /**
     * Defaults to false, so blocking stays off until setBlockUnsupportedBrowsers writes true.
     */
    public static final SettingKey blockUnsupportedBrowsersSetting = SettingFactory
            .configurationSetting("ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS", Boolean.class, false);
}
