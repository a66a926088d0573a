/*
 * Static entry points to the settings repository. Each method resolves the SettingsRepository
 * binding from the ServiceHub singleton at call time and delegates one call to it. Nothing is
 * cached, so every call sees whatever the hub returns at that moment. The result is cast, so a
 * binding of another type throws ClassCastException.
 */
package settings;

import java.util.List;
import java.util.Map;

import config.store.IndexedBinding;
import app.inject2.ServiceHub;

public abstract class SettingsFacade {
    /**
     * Listeners for the key receive the item with LIST_ADDED.
     */
    public static void addListItem(SettingKey key, IndexedBinding item) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).addListItem(key, item);
    }

    /**
     * Despite the name, this empties the list; listeners receive LIST_CLEARED with a null value.
     */
    public static void clearSetting(SettingKey key) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).clearList(key);
    }

    public static Object get(SettingKey key) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        return ((SettingsRepository) service).get(key);
    }

    public static List getList(SettingKey key) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        return ((SettingsRepository) service).getList(key);
    }

    public static boolean contains(SettingKey key) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        return ((SettingsRepository) service).contains(key);
    }

    public static void addListener(SettingKey key, SettingListener listener) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).addListener(key, listener);
    }

    /**
     * In SettingsRepositoryImpl, this deletes only the plain stored value and notifies no
     * listener.
     */
    public static void removeSetting(SettingKey key) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).remove(key);
    }

    public static void removeListItem(SettingKey key, IndexedBinding item) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).removeListItem(key, item);
    }

    public static void set(SettingKey key, Object value) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).set(key, value);
    }

    /**
     * Entries whose value is REMOVED_VALUE delete their setting. Once everything is stored and
     * committed, each written key gets one SET notification.
     */
    public static void putAll(Map changedValues) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).putAll(changedValues);
    }

    /**
     * The item's index selects which list entry is replaced; listeners receive LIST_UPDATED.
     */
    public static void updateListItem(SettingKey key, IndexedBinding item) {
        Object service = ServiceHub.getInstance().resolveBinding(SettingsRepository.class);
        ((SettingsRepository) service).updateListItem(key, item);
    }
}
