/*
 * Locks the device on password-abuse events. A counter of failed device-admin password attempts
 * goes up on each failure and is cleared on success; when it reaches three, it triggers a lock
 * command and starts over. An external device-admin removal request locks the device at once.
 */
package com.quanorix.antitheftcore.modules;

import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

/**
 *
 * EndpointProactiveProtectionModule is an implementation of proactive protection functionality:
 * device locking after three wrong device admin passwords and on an external device admin removal request.
 *
 */

public class EndpointProactiveProtectionModule extends ActivableModuleBase {

	/**
	 * Counts consecutive failures since the last success or lock; for example fail, fail, success
	 * leaves 0, while three straight failures lock on the third.
	 */
	public int m_passwordLockFailCount = 0;

	public EndpointProactiveProtectionModule() {
		super(AntitheftSettingKey.ANTITHEFT_ACTIVE, null, null);
		setActivableCommands(EventCode.DEVICE_ADMIN_PASSWORD_FAILED, EventCode.DEVICE_ADMIN_PASSWORD_SUCCEED);
	}

	@Handler(declaredIn = EventCode.class, key="DEVICE_ADMIN_PASSWORD_SUCCEED")
	@InactiveHandler
	private void onCorrectCodeEntered() {
		m_passwordLockFailCount = 0;
	}

	@Handler(declaredIn = EventCode.class, key="DEVICE_ADMIN_PASSWORD_FAILED")
	@InactiveHandler
	private void onWrongCodeEntered() {
		int maxAttempts = 3;
		m_passwordLockFailCount++;

		if (m_passwordLockFailCount >= maxAttempts) {
			// Reset before locking so that the next lock needs another three failures.
			m_passwordLockFailCount = 0;
			CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(6));
		}
	}

	@Handler(declaredIn = EventCode.class, key="DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL")
	@InactiveHandler
	public void onDeviceAdminExternalRemoveRequest() {
		CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(3));
	}
}
