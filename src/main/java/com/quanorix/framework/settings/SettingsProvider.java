/*
 * IProvider that wraps the settings facade in an instance. Each method except
 * setConfigurationSettingsChangeListener forwards unchanged to the SettingsHelper static method of
 * the same name, so it behaves and looks up the module the same way that method does.
 */
package com.quanorix.framework.settings;

import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.List;

@SuppressWarnings("unused")
public class SettingsProvider implements IProvider
{
    /**
     * Which addList overload runs depends on the static type of the argument: a List adds all its
     * items in one call, and a single T adds one item.
     */
    public <T extends ISerializableListItem> void addList(SettingKeyItem<T> key, List<T> values)
    {
        SettingsHelper.addList(key, values);
    }

    public <T extends ISerializableListItem> void addList(SettingKeyItem<T> key, T serializableValue)
    {
        SettingsHelper.addList(key, serializableValue);
    }

    public <T extends ISerializableListItem> void clearList(SettingKeyItem<T> key)
    {
        SettingsHelper.clearList(key);
    }

    public <T> T get(SettingKeyItem<T> key)
    {
        return SettingsHelper.get(key);
    }

    public <T extends ISerializableListItem> List<T> getList(SettingKeyItem<T> key)
    {
        return SettingsHelper.getList(key);
    }

    public boolean isSet(SettingKeyItem<?> key)
    {
        return SettingsHelper.isSet(key);
    }

    public void registerSettingsChangeListener(SettingKeyItem<?> key, ISettingsChangeListener listener)
    {
        SettingsHelper.registerSettingsChangeListener(key, listener);
    }

    public <T> void remove(SettingKeyItem<T> key)
    {
        SettingsHelper.remove(key);
    }

    public <T extends ISerializableListItem> void removeList(SettingKeyItem<T> key, T serializableValue)
    {
        SettingsHelper.removeList(key, serializableValue);
    }

    public <T> void set(SettingKeyItem<T> key, T value)
    {
        SettingsHelper.set(key, value);
    }

    public void setConfigurationSettingsChangeListener(ISettingsChangeListener settingsChangeListener)
    {
        // Unlike the other methods, this one looks the module up through
        // ApplicationComponentsManager.getInstance() rather than ServiceModulesManager. If the two
        // registries return different SettingsServiceModule instances, this listener and the
        // SettingsHelper calls act on different modules.
        SettingsServiceModule settingsServiceModule = ApplicationComponentsManager.getInstance().getServiceModule(SettingsServiceModule.class);
        settingsServiceModule.setConfigurationSettingsChangeListener(settingsChangeListener);
    }

    public <T extends ISerializableListItem> void updateList(SettingKeyItem<T> key, T serializableValue)
    {
        SettingsHelper.updateList(key, serializableValue);
    }
}
