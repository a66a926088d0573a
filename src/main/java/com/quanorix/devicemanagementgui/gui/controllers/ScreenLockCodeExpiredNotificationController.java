/*
 * Supplies a security-risk notification saying that the screen lock code has expired. Its
 * quick-action button uses the same navigation path that getTargetPage returns, so the button and
 * the notification both lead to the expired-code page in the device management module.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.devicemanagementgui.R;

/**
 * Notification for screen lock expiration.
 */
public class ScreenLockCodeExpiredNotificationController extends NotificationController {

	@Override
	public NotificationFragment createFragment() {
		// The same title string is passed as the first two constructor arguments.
		NotificationFragment notificationFragment = new NotificationFragment(R.string.screen_lock_expired_notification_title,
			R.string.screen_lock_expired_notification_title,
			R.string.screen_lock_expired_notification_text);

		// getTargetPage builds a new path on each call, so the button always points where the
		// notification points.
		notificationFragment.addQuickActionButton(R.string.screen_lock_change_now, getTargetPage());
		return notificationFragment;
	}

	@Override
	public NotificationType getNotificationType() {
		return NotificationType.SECURITY_RISK;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage() {
		return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.DEVICE_MANAGEMENT, ScreenLockExpiredPageController.class);
	}

	@Override
	public int getPriority() {
		return 61;
	}
}
