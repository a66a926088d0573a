/*
 * Adds one application setting to the common setting keys: a Boolean that starts false and that
 * AlmostFinishedPageController sets to true.
 */
package com.quanorix.endpoint.gui.settings;

import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey
{
	public static final SettingKeyItem<Boolean> STARTUP_WIZARD_USER_INTERACTION_COMPLETED = SettingKeyBase
			.initApplicationSetting("STARTUP_WIZARD_USER_INTERACTION_COMPLETED", Boolean.class, Boolean.FALSE);
}
