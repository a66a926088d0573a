package com.quanorix.framework.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.xml.XmlSerializer;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores the values of SettingKeyItem keys in the application's settings file, under their string
 * keys. A key that holds no value reads as its default value. Serializable items are stored as
 * XML; a list keeps one XML string per item, and a removed item leaves an empty string, so the
 * indexes of the other items stay. Listeners of a key, and the configuration listener for keys of
 * type CONFIGURATION_SETTING, are told of each change, with the value after it or the list item.
 */
public class SettingsServiceModule extends DestroyableComponent implements IServiceModule {

	public static final String SETTINGS_FILE_NAME = "settings";

	/**
	 * A value in the map given to writeSettings that resets its key to the default value.
	 */
	public static class SettingsDefaultValue {
	}

	public Map<SettingKeyItem<?>, List<ISettingsChangeListener>> m_listeners = new HashMap<>();
	public ISettingsChangeListener m_configurationSettingsChangeListener;
	public Set<Class<?>> m_settingsClasses = new HashSet<>();

	public SharedPreferences getPreferences() {
		return getApplicationContext().getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Registers a class whose static fields are the setting keys of a feature.
	 */
	public void registerSettingsClass(Class<?> settingsClass) {
		m_settingsClasses.add(settingsClass);
	}

	public File getDefaultSettingsFile() {
		return new File(getApplicationContext().getApplicationInfo().dataDir, "shared_prefs/" + SETTINGS_FILE_NAME + ".xml");
	}

	public boolean existDefaultSettingsFile() {
		return getDefaultSettingsFile().exists();
	}

	public List<String> getSettingsFiles() {
		return Collections.singletonList(getDefaultSettingsFile().getAbsolutePath());
	}

	public synchronized void clearSettings() {
		getPreferences().edit().clear().commit();
	}

	public boolean isSet(SettingKeyItem<?> key) {
		return getPreferences().contains(key.getStringKey());
	}

	public <T> AccessRight getAccessRight(SettingKeyItem<T> key) {
		return key.getDefaultAccessRight();
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(SettingKeyItem<T> key) {
		SharedPreferences preferences = getPreferences();
		String stringKey = key.getStringKey();
		Class<T> type = key.getValueType();
		if (!preferences.contains(stringKey)) {
			return key.getDefaultValue();
		}
		Object value;
		if (type == Boolean.class) {
			value = preferences.getBoolean(stringKey, false);
		} else if (type == Integer.class) {
			value = preferences.getInt(stringKey, 0);
		} else if (type == Long.class) {
			value = preferences.getLong(stringKey, 0L);
		} else if (type == Float.class) {
			value = preferences.getFloat(stringKey, 0f);
		} else if (type.isEnum()) {
			value = Enum.valueOf((Class) type, preferences.getString(stringKey, null));
		} else if (ISerializableItem.class.isAssignableFrom(type)) {
			value = XmlSerializer.deserializeItem((Class) type, preferences.getString(stringKey, null));
		} else {
			value = preferences.getString(stringKey, null);
		}
		return (T) value;
	}

	public <T> void write(SettingKeyItem<T> key, T value) {
		synchronized (this) {
			SharedPreferences.Editor editor = getPreferences().edit();
			put(editor, key, value);
			editor.commit();
		}
		notifyListeners(key, value, SettingsChangeType.SET);
	}

	/**
	 * Writes all values in one commit; a SettingsDefaultValue resets its key and a list replaces
	 * the whole list of a list key. Listeners are told after the commit.
	 */
	@SuppressWarnings("unchecked")
	public void writeSettings(Map<SettingKeyItem<?>, Object> settings) {
		synchronized (this) {
			SharedPreferences.Editor editor = getPreferences().edit();
			for (Map.Entry<SettingKeyItem<?>, Object> entry : settings.entrySet()) {
				SettingKeyItem<Object> key = (SettingKeyItem<Object>) entry.getKey();
				Object value = entry.getValue();
				if (value instanceof SettingsDefaultValue) {
					editor.remove(key.getStringKey());
				} else if (isListKey(key)) {
					List<String> items = new ArrayList<>();
					for (Object item : (List<?>) value) {
						items.add(XmlSerializer.serializeItem((ISerializableListItem) item));
					}
					editor.putString(key.getStringKey(), new JSONArray(items).toString());
				} else {
					put(editor, key, value);
				}
			}
			editor.commit();
		}
		for (SettingKeyItem<?> key : settings.keySet()) {
			notifyListeners(key, isListKey(key) ? null : get(key), SettingsChangeType.SET);
		}
	}

	public <T> void removeSettingsKey(SettingKeyItem<T> key) {
		synchronized (this) {
			getPreferences().edit().remove(key.getStringKey()).commit();
		}
		notifyListeners(key, isListKey(key) ? null : get(key), SettingsChangeType.SET);
	}

	public synchronized <T extends ISerializableListItem> List<T> getListItems(SettingKeyItem<T> key) {
		return XmlSerializer.deserializeListItems(key.getValueType(), readList(key));
	}

	public <T extends ISerializableListItem> void listAdd(SettingKeyItem<T> key, T item) {
		listAddAll(key, Collections.singletonList(item));
	}

	public <T extends ISerializableListItem> void listAddAll(SettingKeyItem<T> key, List<T> items) {
		synchronized (this) {
			LinkedList<String> list = readList(key);
			for (T item : items) {
				item.setIndex(list.size());
				list.add(XmlSerializer.serializeItem(item));
			}
			writeList(key, list);
		}
		for (T item : items) {
			notifyListeners(key, item, SettingsChangeType.LIST_ADDED);
		}
	}

	public <T extends ISerializableListItem> void listUpdate(SettingKeyItem<T> key, T item) {
		synchronized (this) {
			LinkedList<String> list = readList(key);
			list.set(item.getIndex(), XmlSerializer.serializeItem(item));
			writeList(key, list);
		}
		notifyListeners(key, item, SettingsChangeType.LIST_UPDATED);
	}

	public <T extends ISerializableListItem> void listRemove(SettingKeyItem<T> key, T item) {
		synchronized (this) {
			LinkedList<String> list = readList(key);
			list.set(item.getIndex(), "");
			writeList(key, list);
		}
		notifyListeners(key, item, SettingsChangeType.LIST_REMOVED);
	}

	public <T extends ISerializableListItem> void listClear(SettingKeyItem<T> key) {
		synchronized (this) {
			getPreferences().edit().remove(key.getStringKey()).commit();
		}
		notifyListeners(key, null, SettingsChangeType.LIST_CLEARED);
	}

	public synchronized void addSettingsChangeListener(SettingKeyItem<?> key, ISettingsChangeListener listener) {
		List<ISettingsChangeListener> listeners = m_listeners.get(key);
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList<>();
			m_listeners.put(key, listeners);
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * The listener told of every change of a key of type CONFIGURATION_SETTING; null removes it.
	 */
	public void setConfigurationSettingsChangeListener(ISettingsChangeListener listener) {
		m_configurationSettingsChangeListener = listener;
	}

	public final void notifyListeners(SettingKeyItem<?> key, Object value, SettingsChangeType changeType) {
		List<ISettingsChangeListener> listeners;
		synchronized (this) {
			listeners = m_listeners.get(key);
		}
		if (listeners != null) {
			for (ISettingsChangeListener listener : listeners) {
				listener.onSettingChanged(key, value, changeType);
			}
		}
		ISettingsChangeListener configurationListener = m_configurationSettingsChangeListener;
		if (configurationListener != null && key.getSettingsType() == SettingKeyType.CONFIGURATION_SETTING) {
			configurationListener.onSettingChanged(key, value, changeType);
		}
	}

	public final boolean isListKey(SettingKeyItem<?> key) {
		return ISerializableListItem.class.isAssignableFrom(key.getValueType());
	}

	public final void put(SharedPreferences.Editor editor, SettingKeyItem<?> key, Object value) {
		String stringKey = key.getStringKey();
		if (value == null) {
			editor.remove(stringKey);
		} else if (value instanceof Boolean) {
			editor.putBoolean(stringKey, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(stringKey, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(stringKey, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(stringKey, (Float) value);
		} else if (value instanceof Enum) {
			editor.putString(stringKey, ((Enum<?>) value).name());
		} else if (value instanceof ISerializableItem) {
			editor.putString(stringKey, XmlSerializer.serializeItem((ISerializableItem) value));
		} else {
			editor.putString(stringKey, value.toString());
		}
	}

	public final LinkedList<String> readList(SettingKeyItem<?> key) {
		LinkedList<String> list = new LinkedList<>();
		String stored = getPreferences().getString(key.getStringKey(), null);
		if (stored != null) {
			try {
				JSONArray array = new JSONArray(stored);
				for (int i = 0; i < array.length(); i++) {
					list.add(array.getString(i));
				}
			} catch (JSONException e) {
				Logger.error(SettingsServiceModule.class, "readList() ", key, e);
			}
		}
		return list;
	}

	public final void writeList(SettingKeyItem<?> key, List<String> list) {
		getPreferences().edit().putString(key.getStringKey(), new JSONArray(list).toString()).commit();
	}
}
