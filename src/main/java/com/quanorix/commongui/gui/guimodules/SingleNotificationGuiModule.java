package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commongui.gui.common.notifications.NotificationController;

/**
 * Reusable Module that contains just one notification item, allows to show, remove and update it.
 */
public class SingleNotificationGuiModule extends NotificationsBaseGuiModule
{
	/**
	 * Every method here passes 1 as the first argument, so notifications of this module differ
	 * only by notificationKey.
	 */
	public void removeNotification(int notificationKey)
	{
		removeNotification(1, notificationKey);
	}

	public void showNotification(NotificationController notificationController, int notificationKey)
	{
		showNotification(1, notificationController, notificationKey);
	}

	public void updateNotification(Class<?> notificationControllerClass, int notificationKey, boolean evenIfNotExists)
	{
		updateNotification(1, notificationControllerClass, notificationKey, evenIfNotExists);
	}
}
