/*
 * Contract for the settings store: single values by key, indexed list values, per-key change
 * listeners, batch writes through putAll, and a shared settings view.
 */
package settings;

import java.util.List;
import java.util.Map;

import config.store.IndexedBinding;
import com.quanorix.framework.android.IAndroidApi;
import shared.SharedSettingsView;

public interface SettingsRepository extends IAndroidApi {
    // value in a putAll() map that removes the setting
    Object REMOVED_VALUE = new Object();

    void addListItem(SettingKey settingKey, IndexedBinding indexedBinding);

    void addListener(SettingKey settingKey, SettingListener settingListener);

    void clear();

    void clearList(SettingKey settingKey);

    boolean contains(SettingKey settingKey);

    Object get(SettingKey settingKey);

    List getList(SettingKey settingKey);

    SharedSettingsView getSharedSettings();

    /**
     * Keys map to new values; for list keys the value is the full replacement list.
     */
    void putAll(Map map);

    void remove(SettingKey settingKey);

    void removeListItem(SettingKey settingKey, IndexedBinding indexedBinding);

    /**
     * Takes only the listener, and the implementation detaches it from every key it was registered
     * under.
     */
    void removeListener(SettingListener settingListener);

    void set(SettingKey settingKey, Object obj);

    void setList(SettingKey settingKey, List list);

    void updateListItem(SettingKey settingKey, IndexedBinding indexedBinding);
}
