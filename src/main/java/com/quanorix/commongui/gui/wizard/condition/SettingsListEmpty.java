/*
 * Condition that reads a list setting through SettingsHelper on each evaluation and is true when
 * the list has no items; it ignores the context.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.serializable.ISerializableListItem;

/**
 * Checks whether the setting list is empty or not.
 */
public class SettingsListEmpty<T extends ISerializableListItem> implements Condition
{
	public SettingKeyItem<T> m_key;

	public SettingsListEmpty(SettingKeyItem<T> key)
	{
		m_key = key;
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		// Relies on getList returning a non-null list.
		return SettingsHelper.getList(m_key).size() == 0;
	}
}
