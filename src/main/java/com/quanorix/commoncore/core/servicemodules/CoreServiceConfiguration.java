/*
 * Answers the framework's start questions for the core service: starting in the foreground follows
 * the PERMANENT_ICON_ENABLED setting, while sticky start and start before initialization are
 * always requested.
 */
package com.quanorix.commoncore.core.servicemodules;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.settings.SettingsHelper;

public class CoreServiceConfiguration extends DestroyableComponent implements IServiceModule
{
	public boolean shouldStartAsForeground()
	{
		return SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED);
	}

	public boolean shouldStartSticky()
	{
		return true;
	}

	public boolean shouldStartBeforeInit()
	{
		return true;
	}
}
