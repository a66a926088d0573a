/*
 * Builds a notification for a feature that lacks permissions. Its fragment shows the feature's
 * label plus a fixed detail text, and it has one quick action button. Both that button and the
 * notification's own target open the permission request page with the feature and its missing
 * permissions. The priority is fixed.
 */
package com.quanorix.commongui.gui.common.notifications;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.permissions.AskForPermissionsPageController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import java.util.List;

/**
 * Notification asking the user to allow permissions missing for a feature
 */
public class MissingPermissionNotificationController extends NotificationController {
	public final PermissionFeature m_feature;
	public final List<PermissionDescriptor> m_missingPermissions;

	public MissingPermissionNotificationController(PermissionFeature feature,
			List<PermissionDescriptor> missingPermissions) {
		m_feature = feature;
		m_missingPermissions = missingPermissions;
	}

	@Override
	public NotificationFragment createFragment() {
		// The same label string fills the first two arguments of NotificationFragment.
		String notificationText = GuiResources.getString(m_feature.getNotificationLabelId());
		NotificationFragment notification = new NotificationFragment(
				notificationText,
				notificationText,
				GuiResources.getString(R.string.permission_allow_access_notification_detail));

		// The button's target comes from getTargetPage, so tapping the button and tapping the
		// notification lead to the same page.
		notification.addQuickActionButton(R.string.common_allow, getTargetPage());
		return notification;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage() {
		// Each call writes the open parameters into a fresh StateWriter and packs it, with the
		// page controller class, into a new navigation path.
		StateWriter stateWriter = new StateWriter();
		AskForPermissionsPageController.getOpenParams(stateWriter, new PermissionRequestData(m_feature, m_missingPermissions, true));

		return GuiModuleNavigationPath.create(AskForPermissionsPageController.class, stateWriter);
	}
	
	@Override
	public int getPriority() {
		// NotificationCache orders its queues by subtracting priorities, so lower values come
		// first; this notification is picked ahead of any in its group with a priority above 25.
		return 25;
	}
}
