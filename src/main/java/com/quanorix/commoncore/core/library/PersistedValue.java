package com.quanorix.commoncore.core.library;

import com.quanorix.commoncore.androidapi.common.PermissionDeniedException;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/**
 * Utility for persisting local values (caching results) in application's settings
 */
public abstract class PersistedValue<T> {

	public T m_persistedValue;
	public SettingKeyItem<T> m_settingKey;
	/**
	 * Any change to this key replaces the cache, with an unchecked cast to T.
	 */
	public ISettingsChangeListener m_settingsChangeListener = new ISettingsChangeListener() {

		@Override
		public void onSettingChanged(SettingKeyItem<?> item, Object value, SettingsChangeType changeType) {
			m_persistedValue = (T)value;
		}
	};
	public PersistedValue(SettingKeyItem<T> settingKey){
		m_settingKey = settingKey;
		SettingsHelper.registerSettingsChangeListener(settingKey, m_settingsChangeListener);
		if (SettingsHelper.isSet(m_settingKey)){
			m_persistedValue = SettingsHelper.get(m_settingKey);
		}

	}

	public abstract T provideValue() throws PermissionDeniedException;


	/**
	 * Catches every Throwable, including errors. Any failure yields valueFallback.
	 */
	public T getSafeValue(T valueFallback){
		try{
			return getValue();
		} catch (PermissionDeniedException permEx){
			Logger.warning(getClass(), "getSafeValue()", permEx);
		} catch (Throwable total) {
			Logger.error(getClass(), "getSafeValue()", total);
		}
		return valueFallback;
	}

	/**
	 * Returns the persisted value, or provides a new one and persists it if none is persisted yet.
	 * @return persisted or newly provided value
	 * @throws PermissionDeniedException when no suficcient permission is granted to read source data of persisted value.
	 */
	public T getValue() throws PermissionDeniedException {
		// A cached non-null value is returned without calling provideValue. A null or empty-string
		// result is not persisted, so the next call asks again.
		if (null != m_persistedValue) {
			return m_persistedValue;
		} else {
			T valueProvided = provideValue();
			if (null != valueProvided && isValueAutoPersistable(valueProvided)){
				persistValue(valueProvided);
			}
			return valueProvided;
		}
	}

	public boolean isValueAutoPersistable(T valuePersisted){
		// check if persisted resource is valid (e.g. not empty, if resource is string)
		boolean isAutoPersistable = true;
		if (valuePersisted instanceof String) {
			isAutoPersistable = !StringUtils.isNullOrEmpty((String) valuePersisted);
		}
		return isAutoPersistable;
	}

	/**
	 * The cache is updated at once and the setting is written later on the UI thread. A value
	 * equal to the cached one is not written again.
	 */
	public void persistValue(final T value) {
		if (null != value) {
			if (!value.equals(m_persistedValue)) {
				m_persistedValue = value; // cache for sync
				UiThreadHandler.getInstance().runOnUiThread(new Action() {
					@Override
					public void performAction() {
						SettingsHelper.set(m_settingKey, value); // setting is written on the UI thread
					}
				});
			}
		} else {
			Logger.error(getClass(), "persistValue() - unexpected null");
		}
	}

}
