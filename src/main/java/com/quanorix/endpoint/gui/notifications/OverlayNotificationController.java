/*
 * Notifies that the overlay permission is missing and leads to the overlay permission page. Its
 * texts reuse the generic missing-permission strings, with the singular template filled with the
 * overlay permission's name.
 */
package com.quanorix.endpoint.gui.notifications;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpoint.R;
import com.quanorix.endpointsettingsgui.gui.controllers.OverlayPermissionPageController;

public class OverlayNotificationController extends NotificationController
{
	@Override
	public NotificationFragment createFragment()
	{
		// Three separate strings fill header, body and footer: the plural header, the singular
		// template naming the overlay permission, and the shared detail text.
		String headerText = GuiResources.getString(R.string.missing_permissions_notification_header);
		String bodyText = GuiResources.getString(R.string.missing_permission_notification_header, GuiResources.getString(R.string.permission_overlay));
		String footerText = GuiResources.getString(R.string.missing_permissions_notification_detail);

		NotificationFragment notificationFragment = new NotificationFragment(headerText, bodyText, footerText);
		// Unlike the generic permission notifications, the button uses the grant label, and it
		// leads to the same page as the notification.
		notificationFragment.addQuickActionButton(R.string.permission_grant_button, getTargetPage());
		return notificationFragment;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage()
	{
		return GuiModuleNavigationPath.create(OverlayPermissionPageController.class);
	}

	@Override
	public int getPriority()
	{
		// The priority comes from NotificationPriority, so this notification is ordered against
		// the other permission notifications by that constant.
		return NotificationPriority.OVERLAY_NOTIFICATION;
	}
}
