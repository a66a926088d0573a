package com.quanorix.framework.settings;

public interface ISettingsChangeListener
{
    /**
     * Only the previous value is passed, so the new value has to be read from the settings.
     */
    void onSettingChanged(SettingKeyItem<?> key, Object oldValue, SettingsChangeType settingsChangeType);
}
