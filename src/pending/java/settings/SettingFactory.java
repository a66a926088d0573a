/*
 * Static helpers that build SettingKey instances, each fixing the scope to application,
 * configuration or development. The annotated variants accept a PermissionLevel but drop it, so
 * they return the same kind of key as their plain counterparts. Any check on enum value types runs
 * inside the SettingKey constructor.
 */
package settings;

import app.usb.PermissionLevel;

public abstract class SettingFactory {
    public static SettingKey applicationSetting(String name, Class<?> valueType, Object defaultValue) {
        return new SettingKey(name, valueType, defaultValue, SettingScope.APPLICATION_SETTING);
    }

    public static SettingKey applicationSettingAnnotated(String name, Class<?> valueType, Object defaultValue, PermissionLevel permissionLevel) {
        return new SettingKey(name, valueType, defaultValue, SettingScope.APPLICATION_SETTING);
    }

    /**
     * Differs from applicationSetting only in the scope recorded on the key.
     */
    public static SettingKey configurationSetting(String name, Class<?> valueType, Object defaultValue) {
        return new SettingKey(name, valueType, defaultValue, SettingScope.CONFIGURATION_SETTING);
    }

    public static SettingKey develSetting(String name, Class<?> valueType, Object defaultValue) {
        return new SettingKey(name, valueType, defaultValue, SettingScope.DEVEL_SETTING);
    }

    public static SettingKey develSettingAnnotated(String name, Class<?> valueType, Object defaultValue, PermissionLevel permissionLevel) {
        return new SettingKey(name, valueType, defaultValue, SettingScope.DEVEL_SETTING);
    }
}
