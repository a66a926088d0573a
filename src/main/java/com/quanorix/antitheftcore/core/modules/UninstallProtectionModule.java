/*
 * Locks the device with reason 3 and posts an external removal attempt event when an external
 * device admin removal request arrives while the ANTITHEFT_ACTIVE setting is true.
 */
package com.quanorix.antitheftcore.core.modules;

import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

public class UninstallProtectionModule extends ModuleBase {

	public boolean isActive() {
		return SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE);
	}

	@Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL")
	public void onDeviceAdminExternalRemoveRequest() {
		// With the setting off, the request is ignored and no lock or event follows.
		if (isActive()) {
			// lock the device with the uninstall protection reason
			CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(3));
			CommandHelper.postEvent(EventCode.DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE);
		}
	}
}
