/*
 * Instance wrapper over the static SettingsFacade, so holders of this object can read, write,
 * observe and edit list settings without static calls. Each method forwards directly and keeps no
 * state. clearSetting empties a list through clearList, while removeSetting deletes a plain stored
 * value. Unlike the facade, it offers no putAll.
 */
package settings;

import java.util.List;

import config.store.IndexedBinding;
import app.viewmodel.ViewModelMarker;

public class SettingsBridge implements ViewModelMarker {
    public boolean contains(SettingKey key) {
        return SettingsFacade.contains(key);
    }

    public void addListItem(SettingKey setting, IndexedBinding item) {
        SettingsFacade.addListItem(setting, item);
    }

    public void addListener(SettingKey setting, SettingListener listener) {
        SettingsFacade.addListener(setting, listener);
    }

    public void clearSetting(SettingKey setting) {
        SettingsFacade.clearSetting(setting);
    }

    public Object get(SettingKey setting) {
        return SettingsFacade.get(setting);
    }

    public List getList(SettingKey setting) {
        return SettingsFacade.getList(setting);
    }

    public void removeListItem(SettingKey setting, IndexedBinding item) {
        SettingsFacade.removeListItem(setting, item);
    }

    public void removeSetting(SettingKey setting) {
        SettingsFacade.removeSetting(setting);
    }

    public void set(SettingKey setting, Object value) {
        SettingsFacade.set(setting, value);
    }

    public void updateListItem(SettingKey setting, IndexedBinding item) {
        SettingsFacade.updateListItem(setting, item);
    }
}
