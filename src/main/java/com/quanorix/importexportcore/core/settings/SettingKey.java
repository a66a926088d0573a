package com.quanorix.importexportcore.core.settings;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

/**
 * Settings keys handle individual settings values. Each setting value is stored under unique key.
 *
 */
@SettingsCategoryIdentifier(SettingsCategories.SETTINGS)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey {
    /**
     * Settings key for EXPORT ACTIVATION USERNAME
     */
    public static final SettingKeyItem<String> EXPORT_ACTIVATION_USERNAME = SettingKeyBase.initConfigSetting("EXPORT_ACTIVATION_USERNAME", String.class, "");

    /**
     * Settings key for EXPORT ACTIVATION PASSWORD
     */
    public static final SettingKeyItem<String> EXPORT_ACTIVATION_PASSWORD= SettingKeyBase.initConfigSetting("EXPORT_ACTIVATION_PASSWORD", String.class, "");
}
