/*
 * Scopes a SettingKey can record; each SettingFactory helper fixes one.
 */
package settings;

public enum SettingScope {
    APPLICATION_SETTING,
    CONFIGURATION_SETTING,
    DEVEL_SETTING;

    public static SettingScope[] allScopes() {
        return values();
    }
}
