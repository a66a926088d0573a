package app.settings5;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import app.base2.SettingsKeys;

import settings.SettingFactory;
import settings.SettingKey;

import detection.DetectionLevel;

/**
 * Settings registered under the ANTIVIRUS category.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIVIRUS)
public abstract class AntivirusSettings extends SettingsKeys {
    public static final SettingKey antivirusUnsafeAppsLevel;
    public static final SettingKey antivirusUnwantedAppsLevel;

    static {
        // Both levels are stored as Integer, and both default to the int value of
        // DetectionLevel.OFF. The string passed to each call is that setting's key name.
        antivirusUnsafeAppsLevel =
                SettingFactory.configurationSetting("ANTIVIRUS_UNSAFE_APPLICATIONS_DETECTION_LEVEL",
                        Integer.class,
                        DetectionLevel.OFF.getValue());

        antivirusUnwantedAppsLevel =
                SettingFactory.configurationSetting("ANTIVIRUS_UNWANTED_APPLICATIONS_DETECTION_LEVEL",
                        Integer.class,
                        DetectionLevel.OFF.getValue());
    }
}
