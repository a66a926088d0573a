/*
 * Callback given a setting's key and its new boolean value.
 */
package app.config6;

public interface SettingChangeListener
{
    void onSettingChanged(String key, boolean newValue);
}
