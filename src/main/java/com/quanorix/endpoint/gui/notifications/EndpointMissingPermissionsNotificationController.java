/*
 * Shows one notification for a list of missing permissions. The header adapts to how many
 * permissions are missing. Both the notification and its quick-action button lead to the
 * ask-for-permissions page, opened with the same list. The list is fixed at construction and read
 * by every method.
 */
package com.quanorix.endpoint.gui.notifications;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.endpoint.R;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointAskForPermissionsPageController;

import java.util.List;

public class EndpointMissingPermissionsNotificationController extends NotificationController
{
	/**
	 * The list is stored exactly as passed in. EndpointPermissionsNotificationsGuiModule hands it
	 * a fresh ArrayList copy.
	 */
	public final List<PermissionDescriptor> m_missingPermissions;

	public EndpointMissingPermissionsNotificationController(List<PermissionDescriptor> missingPermissions)
	{
		super();
		m_missingPermissions = missingPermissions;
	}

	/**
	 * @return The fragment instance controlled by this controller.
	 */
	@Override
	public NotificationFragment createFragment()
	{
		String headerText = getHeaderText();
		String bodyText = GuiResources.getString(R.string.missing_permissions_notification_detail);
		// The header is passed in both of the first two constructor positions, matching the
		// header-header-detail order used by the EULA notification.
		NotificationFragment notificationFragment = new NotificationFragment(headerText, headerText, bodyText);
		// The button reuses getTargetPage, so tapping it and tapping the notification open the
		// same page.
		notificationFragment.addQuickActionButton(R.string.common_turn_on, getTargetPage());
		return notificationFragment;
	}

	public final String getHeaderText()
	{
		// Any count other than one, including zero, uses the generic plural header. For example,
		// if contacts and storage are missing, the generic text is shown. If only location is
		// missing, the singular template is filled with the location permission's name.
		if (m_missingPermissions.size() != 1)
		{
			return GuiResources.getString(R.string.missing_permissions_notification_header);
		}
		else
		{
			return GuiResources.getString(R.string.missing_permission_notification_header, GuiResources.getString(m_missingPermissions.get(0).getPermissionTextId()));
		}
	}

	/**
	 * @return Target navigation when notification is clicked.
	 */
	@Override
	public GuiModuleNavigationPath getTargetPage()
	{
		StateWriter writer = new StateWriter();
		// The page's open parameters are serialized into the StateWriter before the navigation
		// path is created from it. The descriptor list is passed with a null first argument and
		// true.
		EndpointAskForPermissionsPageController.getOpenParams(writer, new PermissionRequestData(null, m_missingPermissions, true));
		return GuiModuleNavigationPath.create(EndpointAskForPermissionsPageController.class, writer);
	}

	/**
	 * @return Priority of this notification.
	 */
	@Override
	public int getPriority()
	{
		return NotificationPriority.MISSING_PERMISSION;
	}
}
