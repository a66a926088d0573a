package com.quanorix.framework.settings;

public interface ISettingsChangeListener
{
    /**
     * The value is the key's value after the change; for a list change, the list item concerned.
     */
    void onSettingChanged(SettingKeyItem<?> key, Object value, SettingsChangeType settingsChangeType);
}
