package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

/**
 * Condition checks if the value of given string setting key is empty (or null) or not.
 */
public class SettingStringEmpty implements Condition
{
	public SettingKeyItem<String> m_key;

	public SettingStringEmpty(SettingKeyItem<String> key)
	{
		m_key = key;
	}

	/**
	 * Reads the setting on every call. Conditions.settingStringNotEmpty negates this, so null and
	 * "" both count as empty there.
	 */
	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		return StringUtils.isNullOrEmpty(SettingsHelper.get(m_key));
	}
}
