/*
 * Change callback receiving the key, the new value (null when a list is cleared) and the change
 * kind.
 */
package settings;

public interface SettingListener {
    void onChanged(SettingKey settingKey, Object obj, SettingChange settingChange);
}
