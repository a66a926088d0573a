/*
 * Declares a settings store keyed either by strings or by SettingKeyItem. It has typed setters,
 * typed getters that each take a fallback value, an enum lookup, isSet, remove and clearSettings,
 * plus commit and a disableCommits/enableCommits pair.
 */
package com.quanorix.framework.settings;

@SuppressWarnings("unused")
public interface ISharedSettings
{
    void commit();

    void clearSettings();

    void set(SettingKeyItem<?> key, Object value);

    void setString(String key, String value);

    void setFloat(String key, float value);

    void setInt(String key, int value);

    void setLong(String key, long value);

    void setBoolean(String key, boolean value);
    
    boolean isSet(String key);
    
    void remove(String key);

    Object get(SettingKeyItem<?> settingKey);

    String getString(String key, String defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    Enum<?> getEnumValue(SettingKeyItem<? extends Enum> key, Enum<?> defaultValue);

    void disableCommits();

    void enableCommits();
}
