/*
 * Builds a notification from the required-application state passed to the constructor. Each
 * createNotification call picks its text from that state's compliance and attaches an action whose
 * target comes from getNavigationPath.
 */
package enrollment2;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import model.RequiredApplication;

/**
 * Attention-category notification about a required application. Both branches add the same action,
 * which opens RequiredAppFragment.
 */
public class EnrollmentWarningItem extends NotificationSpec {

	/**
	 * Read on every createNotification call. A null value makes that call throw.
	 */
	public RequiredApplication managementState;

	public EnrollmentWarningItem(RequiredApplication state) {
		managementState = state;
	}

	@Override
	public int getNotificationId() {
		// Fixed id, so every instance reports the same id.
		return 152;
	}

	@Override
	public NotificationSpec.NotificationCategory getCategory() {
		return NotificationSpec.NotificationCategory.ATTENTION;
	}

	@Override
	public NotificationData createNotification() {
		NotificationData holder;
		// The compliant branch passes resource ids as they are, and its first two arguments are
		// the same id.
		if (managementState.isCompliant()) {
			int appName = ResourceIdBlockTwo.REQUIRED_APP_COMPLIANT_TEXT;
			int resId = ResourceIdBlockTwo.REQUIRED_APP_COMPLIANT_TEXT;
			int resId2 = ResourceIdBlockTwo.REQUIRED_APP_COMPLIANT_DETAIL;
			holder = new NotificationData(appName, resId, resId2);
		} else {
			// The non-compliant message embeds the application name, so the strings are resolved
			// here instead of being passed as resource ids.
			Object[] args = {managementState.getName()};
			String resId = GuiResources.getString(ResourceIdBlockTwo.REQUIRED_APP_NONCOMPLIANT_TITLE);
			String resId2 = GuiResources.getString(ResourceIdBlockTwo.REQUIRED_APP_NONCOMPLIANT_MESSAGE, args);
			String resId3 = GuiResources.getString(ResourceIdBlockTwo.REQUIRED_APP_NONCOMPLIANT_DETAIL);
			holder = new NotificationData(resId, resId2, resId3);
		}
		// Reusing getNavigationPath keeps the action's target identical to this spec's own path.
		holder.addAction(ResourceIdBlockTwo.REQUIRED_APP_ACTION, getNavigationPath());
		return holder;
	}

	@Override
	public GuiModuleNavigationPath getNavigationPath() {
		return GuiModuleNavigationPath.create(RequiredAppFragment.class);
	}
}
