package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.notifications.NotificationCache;

import java.util.List;

/**
 * {link IAggregateNotificationController} is interface for NotificationControllers, which can aggregate several
 * displayed notification (child notifications) to one aggregate notification (parent notification).
 *
 */
public interface IAggregateNotificationController {
	/**
	 * Returns the child notifications collected under this controller's single parent
	 * notification.
	 */
	List<NotificationCache.NotificationInfo> getAggregatedNotifications();
}
