/*
 * Keeps settings in three places: plain values in SettingsStorage, indexed lists in ListStorage,
 * and policy items in SharedSettings, which reaches the same storage through a supplier. Each
 * mutating method writes first and then notifies that key's listeners, so a listener that reads
 * back sees the new state. Listeners live in a HashMap keyed by SettingKey, which does not
 * override equals, so a listener hears only changes reported with the instance it registered with.
 * putAll routes each entry by value type in writeAll, commits once and then reports SET per
 * written key.
 */
package settings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.store.IndexedBinding;
import config.store.ScopeBinding;
import shared.PolicyItem;
import shared.SharedSettings;
import shared.SharedSettingsView;
import storage.StorageSource;
import app.xml.XmlHelper;

public class SettingsRepositoryImpl implements SettingsRepository {
    /**
     * Maps each key to a LinkedList of listeners; removeListener drops a key once its list becomes
     * empty.
     */
    public final HashMap listeners = new HashMap();
    public final ListStorage listStorage;
    public final SharedSettings sharedSettings;
    public final SettingsStorage storage;

    public SettingsRepositoryImpl(StorageSource source) {
        this.storage = source.getStorage();
        this.listStorage = new ListStorage(source.getListStorage());
        this.sharedSettings = new SharedSettings(() -> getStorage());
    }

    public final SettingsStorage getStorage() {
        return this.storage;
    }

    /**
     * Listeners run synchronously, in registration order, on a copy of the list. Adding or removing
     * listeners for this key from inside onChanged takes effect from the next change.
     */
    public final void notifyListeners(SettingKey setting, Object value, SettingChange eventType) {
        if (this.listeners.containsKey(setting)) {
            for (Object listener : new LinkedList((LinkedList) this.listeners.get(setting))) {
                ((SettingListener) listener).onChanged(setting, value, eventType);
            }
        }
    }

    @Override
    public void addListener(SettingKey setting, SettingListener listener) {
        if (this.listeners.containsKey(setting)) {
            LinkedList list = (LinkedList) this.listeners.get(setting);
            // A repeated registration is ignored, so registering twice still yields one call per
            // change.
            if (!list.contains(listener)) {
                list.add(listener);
            }
            return;
        }
        LinkedList newList = new LinkedList();
        newList.add(listener);
        this.listeners.put(setting, newList);
    }

    @Override
    public void removeListener(SettingListener listener) {
        // The explicit iterator allows removing emptied keys during the scan without a
        // ConcurrentModificationException.
        Iterator iterator = this.listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            LinkedList l = (LinkedList) ((Map.Entry) iterator.next()).getValue();
            if (l != null) {
                l.remove(listener);
                if (l.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public SharedSettingsView getSharedSettings() {
        return this.sharedSettings;
    }

    @Override
    public void addListItem(SettingKey listSetting, IndexedBinding item) {
        this.listStorage.add(listSetting, item);
        notifyListeners(listSetting, item, SettingChange.LIST_ADDED);
    }

    @Override
    public void clearList(SettingKey listSetting) {
        this.listStorage.clear(listSetting);
        // The null value is why SettingFlow's emit skips cleared lists.
        notifyListeners(listSetting, null, SettingChange.LIST_CLEARED);
    }

    @Override
    public boolean contains(SettingKey setting) {
        // A key counts as a list when its value type is IndexedBinding or a subtype; such keys are
        // checked by name in list storage, and all others in plain storage.
        if (IndexedBinding.class.isAssignableFrom(setting.getValueType())) {
            return this.listStorage.contains(setting.getName());
        }
        return this.storage.contains(setting.getName());
    }

    @Override
    public Object get(SettingKey setting) {
        // Reads plain storage only; list contents come from getList.
        return this.storage.read(setting);
    }

    @Override
    public List getList(SettingKey listSetting) {
        return this.listStorage.get(listSetting);
    }

    @Override
    public void remove(SettingKey setting) {
        // Deletes the name from plain storage only and notifies no listener.
        this.storage.remove(setting.getName());
    }

    // Stores the changed values and returns the values to report to listeners.
    public final Map writeAll(Map changedValues) {
        // Maps each key to the value later reported with SET; keys with nothing to report are left
        // out.
        HashMap result = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) changedValues.entrySet()) {
            SettingKey setting = (SettingKey) entry.getKey();
            Object value = entry.getValue();
            if (SettingsRepository.REMOVED_VALUE == value) {
                if (IndexedBinding.class.isAssignableFrom(setting.getValueType())) {
                    this.listStorage.clear(setting);
                } else {
                    this.storage.remove(setting.getName());
                }
                // A removed setting is reported with the value the key itself holds.
                result.put(setting, setting.getValue());
            } else {
                // isTrue matters only in the Integer-to-Boolean branch. An entry that matches no
                // branch is neither stored nor reported.
                boolean isTrue = true;
                if (IndexedBinding.class.isAssignableFrom(setting.getValueType())) {
                    List items = (List) value;
                    this.listStorage.clear(setting);
                    // LIST_CLEARED fires right away inside the loop, before the commit. For
                    // example, items a, b, c give LIST_CLEARED with null now and later SET with c,
                    // the last item; an empty list reports only the clear.
                    notifyListeners(setting, null, SettingChange.LIST_CLEARED);
                    this.listStorage.set(setting, items);
                    if (!items.isEmpty()) {
                        result.put(setting, items.get(items.size() - 1));
                    }
                } else if (ScopeBinding.class.isAssignableFrom(setting.getValueType())) {
                    this.storage.write(setting, value);
                    result.put(setting, value);
                } else if (PolicyItem.class.isAssignableFrom(setting.getValueType())) {
                    this.sharedSettings.put(setting, (PolicyItem) value);
                    result.put(setting, value);
                } else if (setting.getValueType() == value.getClass()) {
                    this.storage.write(setting, value);
                    result.put(setting, value);
                } else if (setting.getValueType() == Boolean.class && value.getClass() == Integer.class) {
                    // an integer stands for true only when it is the shared true constant
                    if (value != XmlHelper.TRUE_VALUE) {
                        isTrue = false;
                    }
                    // The converted Boolean, not the original Integer, is what gets stored and
                    // reported.
                    Boolean boolValue = isTrue;
                    this.storage.write(setting, boolValue);
                    result.put(setting, boolValue);
                }
            }
        }
        // One commit covers the whole batch, after every write and before putAll sends any SET.
        this.storage.commit();
        return result;
    }

    @Override
    public void putAll(Map changedValues) {
        // A null map is ignored; an empty map still reaches commit in writeAll and notifies no
        // one.
        if (changedValues != null) {
            for (Map.Entry entry : (Set<Map.Entry>) writeAll(changedValues).entrySet()) {
                notifyListeners((SettingKey) entry.getKey(), entry.getValue(), SettingChange.SET);
            }
        }
    }

    @Override
    public void removeListItem(SettingKey listSetting, IndexedBinding item) {
        // Removal uses the item's own index, so that index must match the item's current position
        // in the list.
        this.listStorage.removeAt(listSetting, item.getIndex());
        notifyListeners(listSetting, item, SettingChange.LIST_REMOVED);
    }

    private void storeAndCommit(SettingKey setting, Object value) {
        // Each single set commits at once, unlike writeAll, which commits once per batch.
        this.storage.write(setting, value);
        this.storage.commit();
    }

    @Override
    public void updateListItem(SettingKey listSetting, IndexedBinding item) {
        this.listStorage.update(listSetting, item);
        notifyListeners(listSetting, item, SettingChange.LIST_UPDATED);
    }

    @Override
    public void clear() {
        // Wipes both storages without notifying anyone; listener registrations remain.
        this.storage.clear();
        this.listStorage.clearAll();
    }

    @Override
    public void set(SettingKey setting, Object value) {
        // Writes through storage whatever the key's value type, with none of the routing that
        // writeAll does.
        storeAndCommit(setting, value);
        notifyListeners(setting, value, SettingChange.SET);
    }

    @Override
    public void setList(SettingKey key, List list) {
        // Unlike writeAll, this sends no LIST_CLEARED. After everything is stored, listeners
        // receive one LIST_ADDED per item in list order, and an empty list clears silently.
        this.listStorage.clear(key);
        this.listStorage.set(key, list);
        for (Object item : list) {
            notifyListeners(key, (IndexedBinding) item, SettingChange.LIST_ADDED);
        }
    }
}
