/*
 * Notifies that usage stats access is disabled and leads to the page for enabling it. It builds
 * its texts the same way as the overlay notification, but names the usage stats permission
 * instead.
 */
package com.quanorix.endpoint.gui.notifications;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpoint.R;
import com.quanorix.endpointsettingsgui.gui.controllers.EnableUsageStatsPageController;

public class UsageStatsDisabledNotificationController extends NotificationController
{
	@Override
	public NotificationFragment createFragment()
	{
		String headerText = GuiResources.getString(R.string.missing_permissions_notification_header);
		// The body fills the singular missing-permission template with the usage stats permission
		// name. The header stays the generic plural string.
		String bodyText = GuiResources.getString(R.string.missing_permission_notification_header, GuiResources.getString(R.string.permission_usage_stats));
		String footerText = GuiResources.getString(R.string.missing_permissions_notification_detail);

		NotificationFragment notificationFragment = new NotificationFragment(headerText, bodyText, footerText);
		// The button uses the common turn-on label and opens the same page as tapping the
		// notification.
		notificationFragment.addQuickActionButton(R.string.common_turn_on, getTargetPage());
		return notificationFragment;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage()
	{
		return GuiModuleNavigationPath.create(EnableUsageStatsPageController.class);
	}

	@Override
	public int getPriority()
	{
		// The priority constant is specific to this case, so it can rank differently from the
		// overlay and missing-permissions notifications.
		return NotificationPriority.USAGE_STATS_DISABLED;
	}
}
