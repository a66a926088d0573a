/*
 * Abstract base for GUI modules that show notifications. Show and remove both delegate to the
 * NotificationManager singleton and then fire NOTIFICATION_ISSUE_STATE_CHANGED with a pair of the
 * NotificationId and true or false. updateNotification chooses between them from isIssueRecent and
 * builds the controller from a class only when showing. The int overloads wrap the id in a
 * NotificationId first. If no manager instance exists, nothing is shown or removed and no event
 * fires.
 */
package com.quanorix.commongui.gui.guimodules;

import android.util.Pair;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Base module for modules showing notifications.
 *
 */
public abstract class NotificationsBaseGuiModule extends GuiModuleBase {

	/**
	 * Returns manager for notifications.
	 *
	 */
	public NotificationManager getNotificationManager() {
		// Can return null; every helper below checks for that before use.
		return NotificationManager.getInstance();
	}

	/**
	 * An empty body, so subclasses get a no-op unless they override it again.
	 */
	@Override
	public void onAsyncInitFinished() {
	}

	/**
	 * Show systemNotificationId notification.
	 *
	 * @param viewComponentsFactory
	 *            notification controller
	 * @param systemNotificationId
	 *            : NotificationId
	 */
	public void showNotification(int androidNotificationId, final NotificationController viewComponentsFactory, final NotificationId systemNotificationId) {
		if (getNotificationManager() != null) {
			getNotificationManager().showNotification(androidNotificationId, viewComponentsFactory, systemNotificationId);

			// Fired only after the manager call and only when a manager exists, carrying true for
			// shown.
			CommandHelper.fireEvent(EventCode.NOTIFICATION_ISSUE_STATE_CHANGED, new Pair<NotificationId, Boolean>(systemNotificationId, true));
		}
	}

	/**
	 * Remove systemNotificationId notification.
	 *
	 */
	public void removeNotification(int androidNotificationId, final NotificationId systemNotificationId) {
		if (getNotificationManager() != null) {
			getNotificationManager().removeNotification(androidNotificationId, systemNotificationId);
			// Same event as in showNotification, but carrying false for removed.
			CommandHelper.fireEvent(EventCode.NOTIFICATION_ISSUE_STATE_CHANGED, new Pair<NotificationId, Boolean>(systemNotificationId, false));
		}
	}

	public void updateNotification(int androidNotificationId, Class<?> cardFactoryClass, final NotificationId systemNotificationId, boolean isIssueRecent) {
		// Example: isIssueRecent false skips the controller lookup, calls removeNotification, and
		// fires (id, false); cardFactoryClass is then unused.
		if (isIssueRecent) {
			// The controller is built from cardFactoryClass only on the show path.
			NotificationController viewComponentsFactory = Utils.getInstance(NotificationController.class, cardFactoryClass);
			showNotification(androidNotificationId, viewComponentsFactory, systemNotificationId);
		} else {
			removeNotification(androidNotificationId, systemNotificationId);
		}
	}

	public void updateNotification(int androidNotificationId, Class<?> cardFactoryClass, final int systemNotificationId, boolean isIssueRecent) {
		// Each int overload wraps the id with new NotificationId(int) and delegates to the
		// NotificationId version.
		updateNotification(androidNotificationId, cardFactoryClass, new NotificationId(systemNotificationId), isIssueRecent);
	}

	public void removeNotification(int androidNotificationId, final int systemNotificationId) {
		removeNotification(androidNotificationId, new NotificationId(systemNotificationId));
	}

	public void showNotification(int androidNotificationId, final NotificationController viewComponentsFactory, final int systemNotificationId) {
		showNotification(androidNotificationId, viewComponentsFactory, new NotificationId(systemNotificationId));
	}

}
