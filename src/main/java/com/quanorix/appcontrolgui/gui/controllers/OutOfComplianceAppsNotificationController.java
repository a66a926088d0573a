/*
 * Builds the attention notification that reports how many out-of-compliance applications were
 * found. The count comes from the list carried by the most recent
 * OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED event. Its quick action and its target page both lead
 * to the OutOfComplianceAppsController page.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

public class OutOfComplianceAppsNotificationController extends NotificationController {
	@Override
	public NotificationFragment createFragment() {
		String title = GuiResources.getString(R.string.notification_out_of_compliance_title);
		// The count is the size of the list from the last change event; for example, 3 entries
		// give a message formatted with 3.
		Integer count = ((List<?>)CommandHelper.getLastEventData(EventCode.OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED)).size();
		String message = GuiResources.getString(R.string.out_of_compliance_found, count);

		NotificationFragment notificationFragment = new NotificationFragment(title, message, GuiResources.getString(R.string.uninstall_now));
		// The review action opens the same page as getTargetPage.
		notificationFragment.addQuickActionButton(R.string.review, getTargetPage());
		return notificationFragment;
	}

	@Override
	public NotificationType getNotificationType() {
		return NotificationType.ATTENTION;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage() {
		return OutOfComplianceAppsController.getNavigationPath();
	}

	@Override
	public int getPriority() {
		return 120;
	}
}
