package com.quanorix.devicemanagementgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * Notification for screen lock expiration.
 */
public class ScreenLockCodeExpiredNotificationController extends NotificationController {

	@Override
	public NotificationFragment createFragment() {
		NotificationFragment notificationFragment = new NotificationFragment(2131560412,
			2131560412,
			2131560411);

		// The quick action targets the same page as getTargetPage, so the button and the
		// notification itself both open the expired-code page.
		notificationFragment.addQuickActionButton(2131559381, getTargetPage());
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
