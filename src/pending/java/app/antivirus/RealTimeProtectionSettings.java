/*
 * Declares the key that holds the real-time protection level id, an Integer defaulting to 1, which
 * ProtectionLevel.fromLevelId maps to DOWNLOADS.
 */
package app.antivirus;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import settings.SettingFactory;
import settings.SettingKey;
import app.base2.SettingsKeys;

@SettingsCategoryIdentifier(SettingsCategories.ANTIVIRUS)
public abstract class RealTimeProtectionSettings extends SettingsKeys {
    public static final SettingKey realTimeProtectionLevel =
            SettingFactory.configurationSetting("ANTIVIRUS_REAL_TIME_PROTECTION_LEVEL", Integer.class, 1);
}
