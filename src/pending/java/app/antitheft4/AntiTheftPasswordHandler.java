/*
 * Counts failed device-admin password attempts and sends a lock command after three consecutive
 * failures, resetting the count on success; it also sends a lock command on an external removal
 * request when its check passes.
 */
package app.antitheft4;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import app.config6.CommandKeys;
import app.events3.EventKeys;
import com.quanorix.framework.commands.CommandHelper;
import featuremodules.ActivatableModule;
import mdm.settings.SyncSettings;
import settings.antitheft.AntiTheftSettings;

public class AntiTheftPasswordHandler extends ActivatableModule {
	public int failedPasswordCount = 0;

	public AntiTheftPasswordHandler() {
		super(AntiTheftSettings.antiTheftActive, null, null);

		addDependencies(
				EventKeys.deviceAdminPasswordFailed,
				EventKeys.deviceAdminPasswordSucceed
		);
	}

	@InactiveHandler
	@Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_PASSWORD_SUCCEED")
	private void onPasswordSucceeded() {
		failedPasswordCount = 0;
	}

	@InactiveHandler
	@Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_PASSWORD_FAILED")
	private void onPasswordFailed() {
		failedPasswordCount++;
		// On the third failure in a row (counts 1, 2, 3), the counter is reset before the lock
		// command with argument 6 is sent, so a fourth failure starts again at 1.
		if (failedPasswordCount >= 3) {
			failedPasswordCount = 0;
			CommandHelper.send(CommandKeys.deviceLockLock, 6);
		}
	}

	@InactiveHandler
	@Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL")
	public void onRemoveRequest() {
		if (isDeviceLocked()) {
			CommandHelper.send(CommandKeys.deviceLockLock, 3);
		}
	}

	private boolean isDeviceLocked() {
		return getDependency(SyncSettings.class).isEnabled(SyncSettings.Category.DEVICE_LOCK);
	}
}
