/*
 * Static facade over SettingsServiceModule. Each method looks the module up through
 * ServiceModulesManager on every call and hands one operation to it, so no module reference is
 * cached here. Plain values go through get, set, isSet and remove. Keys whose items implement
 * ISerializableListItem go through the list methods, and listeners are registered per key.
 */
package com.quanorix.framework.settings;

import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.List;
import java.util.Map;

@Deprecated
public class SettingsHelper
{
    /**
     * Adds every item of values in a single listAddAll call, not one listAdd call per item.
     */
    public static <T extends ISerializableListItem> void addList(SettingKeyItem<T> key, List<T> values)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.listAddAll(key, values);
    }

    public static <T extends ISerializableListItem> void addList(SettingKeyItem<T> key, T serializableValue)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.listAdd(key, serializableValue);
    }

    public static <T extends ISerializableListItem> void clearList(SettingKeyItem<T> key)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.listClear(key);
    }

    public static <T> T get(SettingKeyItem<T> key)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        return settings.get(key);
    }

    public static <T> AccessRight getAccessRight(SettingKeyItem<T> key)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        return settings.getAccessRight(key);
    }

    public static <T extends ISerializableListItem> List<T> getList(SettingKeyItem<T> key)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        return settings.getListItems(key);
    }

    public static boolean isSet(SettingKeyItem<?> key)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        return settings.isSet(key);
    }

    /**
     * Listeners are attached per key through addSettingsChangeListener. SettingsProvider installs
     * a separate listener through setConfigurationSettingsChangeListener instead.
     */
    public static void registerSettingsChangeListener(SettingKeyItem<?> key, ISettingsChangeListener listener)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.addSettingsChangeListener(key, listener);
    }

    /**
     * Removes the key through removeSettingsKey; removeList takes out a single list item through
     * listRemove instead.
     */
    public static <T> void remove(SettingKeyItem<T> key)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.removeSettingsKey(key);
    }

    public static <T extends ISerializableListItem> void removeList(SettingKeyItem<T> key, T serializableValue)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.listRemove(key, serializableValue);
    }

    /**
     * Writes through SettingsServiceModule.write; the generic T ties the static type of the value
     * to that of the key.
     */
    public static <T> void set(SettingKeyItem<T> key, T value)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.write(key, value);
    }

    /**
     * Writes a whole batch in one writeSettings call. The map keys are SettingKeyItem instances
     * compared by identity, because that class does not override equals.
     */
    public static <T> void setSettings(Map<SettingKeyItem<?>, Object> settings)
    {
        SettingsServiceModule settingsModule = ServiceModulesManager.get(SettingsServiceModule.class);
        settingsModule.writeSettings(settings);
    }

    public static <T extends ISerializableListItem> void updateList(SettingKeyItem<T> key, T serializableValue)
    {
        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        settings.listUpdate(key, serializableValue);
    }
}
