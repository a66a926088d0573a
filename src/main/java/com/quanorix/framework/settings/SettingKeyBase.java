/*
 * Static factories that build SettingKeyItem instances, with one pair for each SettingKeyType:
 * APPLICATION_SETTING, CONFIGURATION_SETTING and DEVEL_SETTING. The three-argument forms give the
 * key AccessRight.EVERYONE, and the four-argument forms take the access right from the caller.
 * Every factory ends in the five-argument SettingKeyItem constructor, so an enum value type is
 * checked there and can throw IllegalArgumentException.
 */
package com.quanorix.framework.settings;

import com.quanorix.utilities.AccessRight;

public abstract class SettingKeyBase
{
    public static <T> SettingKeyItem<T> initApplicationSetting(String stringKey, Class<T> valueType, T defaultValue)
    {
        // The four-argument constructor fills in AccessRight.EVERYONE, the same value the other
        // three-argument factories pass explicitly.
        return new SettingKeyItem<>(stringKey, valueType, defaultValue, SettingKeyType.APPLICATION_SETTING);
    }

    public static <T> SettingKeyItem<T> initConfigSetting(String stringKey, Class<T> valueType, T defaultValue)
    {
        return new SettingKeyItem<>(stringKey, valueType, defaultValue, AccessRight.EVERYONE, SettingKeyType.CONFIGURATION_SETTING);
    }

    public static <T> SettingKeyItem<T> initDevelSetting(String stringKey, Class<T> valueType, T defaultValue)
    {
        return new SettingKeyItem<>(stringKey, valueType, defaultValue, AccessRight.EVERYONE, SettingKeyType.DEVEL_SETTING);
    }

    public static <T> SettingKeyItem<T> initApplicationSetting(String stringKey, Class<T> valueType, T defaultValue, AccessRight defaultAccessRight)
    {
        return new SettingKeyItem<>(stringKey, valueType, defaultValue, defaultAccessRight, SettingKeyType.APPLICATION_SETTING);
    }

    public static <T> SettingKeyItem<T> initConfigSetting(String stringKey, Class<T> valueType, T defaultValue, AccessRight defaultAccessRight)
    {
        return new SettingKeyItem<>(stringKey, valueType, defaultValue, defaultAccessRight, SettingKeyType.CONFIGURATION_SETTING);
    }

    public static <T> SettingKeyItem<T> initDevelSetting(String stringKey, Class<T> valueType, T defaultValue, AccessRight defaultAccessRight)
    {
        return new SettingKeyItem<>(stringKey, valueType, defaultValue, defaultAccessRight, SettingKeyType.DEVEL_SETTING);
    }
}
