/*
 * Declares the antitheft setting keys, each made by SettingKeyBase with a name, value type and
 * default, and placed in the antitheft settings category by the class annotation. The keys cover
 * enabling SMS commands and the console, the current SMS token and when it was made, and the
 * console's last used number and last seen time. Only ANTITHEFT_ACTIVE_SMS_COMMANDS is a config
 * setting; every other key is an application setting.
 */
package com.quanorix.endpoint.antitheft.core.settings;

import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

@SettingsCategoryIdentifier(SettingsCategories.ANTITHEFT)
public class SettingKey extends AntitheftSettingKey {

    /**
     * Whether SMS commands are enabled; on by default
     */
    public static final SettingKeyItem<Boolean> ANTITHEFT_ACTIVE_SMS_COMMANDS = SettingKeyBase.initConfigSetting(
            "ANTITHEFT_ACTIVE_SMS_COMMANDS", Boolean.class, true);

    /**
     * Whether the SMS command console is enabled; on by default
     */
    public static final SettingKeyItem<Boolean> ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE = SettingKeyBase.initApplicationSetting(
            "ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE", Boolean.class, true);

    /**
     * Current SMS token, with no value until one is stored.
     */
    public static final SettingKeyItem<String> ANTITHEFT_SMS_TOKEN = SettingKeyBase.initApplicationSetting(
            "ANTITHEFT_SMS_TOKEN", String.class, null);

    /**
     * Creation time of the token; defaults to 0.
     */
    public static final SettingKeyItem<Long> ANTITHEFT_SMS_TOKEN_CREATION_TIME = SettingKeyBase.initApplicationSetting(
            "ANTITHEFT_SMS_TOKEN_CREATION_TIME", Long.class, 0L);

    public static final SettingKeyItem<String> ANTITHEFT_CONSOLE_LAST_USED_NUMBER = SettingKeyBase.initApplicationSetting(
            "ANTITHEFT_CONSOLE_LAST_USED_NUMBER", String.class, "");

    /**
     * Last seen time of the console; defaults to 0.
     */
    public static final SettingKeyItem<Long> ANTITHEFT_CONSOLE_LAST_SEEN = SettingKeyBase.initApplicationSetting(
            "ANTITHEFT_CONSOLE_LAST_SEEN", Long.class, 0L);
}
