/*
 * Raises an attention-type notification whose detail text and button both lead to the EULA and
 * privacy update wizard.
 */
package com.quanorix.endpoint.gui.notifications;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.gdpr.EulaAndPrivacyUpdateWizardController;

public class EulaAndPrivacyUpdateNotificationController extends NotificationController
{
	@Override
	public NotificationType getNotificationType()
	{
		return NotificationType.ATTENTION;
	}

	@Override
	public NotificationFragment createFragment()
	{
		// The header string is both ticker and header, the detail string the detail.
		NotificationFragment notificationFragment = new NotificationFragment(
				R.string.eula_privacy_update_notification_header,
				R.string.eula_privacy_update_notification_header,
				R.string.eula_privacy_update_notification_detail);
		// The button targets the same wizard page that getTargetPage returns.
		notificationFragment.addQuickActionButton(R.string.eula_privacy_update_notification_button, getTargetPage());
		return notificationFragment;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage()
	{
		return GuiModuleNavigationPath.create(EulaAndPrivacyUpdateWizardController.class);
	}

	@Override
	public int getPriority()
	{
		// Returns a literal 0, unlike the other controllers, which use NotificationPriority
		// constants.
		return 0;
	}
}
