/*
 * Condition that asks SettingsHelper.isSet about one setting key on each evaluation; it ignores
 * the wizard context.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;

public class IsSettingSet implements Condition
{
	public final SettingKeyItem<?> key;

	public IsSettingSet(SettingKeyItem<?> key)
	{
		this.key = key;
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		return SettingsHelper.isSet(key);
	}
}
