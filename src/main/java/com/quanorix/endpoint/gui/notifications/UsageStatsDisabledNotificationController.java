package com.quanorix.endpoint.gui.notifications;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpointsettingsgui.gui.controllers.EnableUsageStatsPageController;

public class UsageStatsDisabledNotificationController extends NotificationController
{
	@Override
	public NotificationFragment createFragment()
	{
		// Uses the same header and footer resources as the overlay notification. The body formats
		// the single-permission template with the usage-stats name.
		String headerText = GuiResources.getString(2131560360);
		String bodyText = GuiResources.getString(2131560356, GuiResources.getString(2131560350));
		String footerText = GuiResources.getString(2131560359);

		NotificationFragment notificationFragment = new NotificationFragment(headerText, bodyText, footerText);
		// Uses the same quick-action label resource as the missing-permissions notification.
		notificationFragment.addQuickActionButton(2131559417, getTargetPage());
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
		return NotificationPriority.USAGE_STATS_DISABLED;
	}
}
