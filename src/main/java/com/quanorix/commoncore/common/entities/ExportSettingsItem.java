/*
 * One exported setting, fixed at construction: the key's string form and value type are taken from
 * the SettingKeyItem, so key must be non-null. The value is stored without being checked against
 * that type.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.framework.settings.SettingKeyItem;

public class ExportSettingsItem {
	public final String m_key;
	public final Object m_data;
	public final Class m_type;

	public ExportSettingsItem(SettingKeyItem<?> key, Object data) {
		m_key = key.getStringKey();
		m_data = data;
		m_type = key.getValueType();
	}

	public String getStringKey() {
		return m_key;
	}

	public Object getValue() {
		return m_data;
	}

	public Class getType() {
		return m_type;
	}
}
