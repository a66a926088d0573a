/*
 * Kind of setting a key belongs to; SettingKeyBase has one factory pair for each constant.
 */
package com.quanorix.framework.settings;

public enum SettingKeyType
{
    APPLICATION_SETTING,

    CONFIGURATION_SETTING,

    DEVEL_SETTING
}
