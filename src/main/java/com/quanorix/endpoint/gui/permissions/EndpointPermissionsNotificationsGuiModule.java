/*
 * Keeps a single missing-permissions notification in step with the permission register. Any
 * per-feature update triggers a full recount. After setup, it shows or removes the notification
 * and posts an event carrying the current missing list.
 */
package com.quanorix.endpoint.gui.permissions;

import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.guimodules.PermissionsNotificationsGuiModule;
import com.quanorix.endpoint.common.EndpointEventCode;
import com.quanorix.endpoint.common.EndpointPermissionRegisterCmdCode;
import com.quanorix.endpoint.gui.notifications.EndpointMissingPermissionsNotificationController;
import com.quanorix.framework.commands.CommandHelper;

import java.util.ArrayList;
import java.util.List;

public class EndpointPermissionsNotificationsGuiModule extends PermissionsNotificationsGuiModule
{
	@Override
	public void updateNotification(PermissionFeature permissionFeature)
	{
		// The feature argument is ignored; every update recomputes all features.
		updateAllNotifications();
	}

	@Override
	public void updateAllNotifications()
	{
		// Before setup completes, nothing is shown, removed or posted.
		if (isSetupCompleted())
		{
			// This command is served by getAllMissingPermissions in
			// EndpointPermissionsRegisterGuiModule, which returns the deduplicated,
			// notification-filtered list.
			List<PermissionDescriptor> missingPermissions = (List<PermissionDescriptor>) CommandHelper.send(EndpointPermissionRegisterCmdCode.PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS).getResult();
			if (!missingPermissions.isEmpty())
			{
				// Showing and removing use the same id and the same second value, so both address
				// one notification. The controller receives its own copy of the list.
				showNotification(1, new EndpointMissingPermissionsNotificationController(new ArrayList<>(missingPermissions)), 16842960);
			}
			else
			{
				removeNotification(1, 16842960);
			}
			// The event is posted in both branches, including with an empty list once everything
			// is granted, and it carries a separate copy of the list.
			CommandHelper.postEvent(EndpointEventCode.APPLICATION_PERMISSIONS_CHANGED, new ArrayList<>(missingPermissions));
		}
	}
}
