package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

/**
 * {link EventNotificationController} is abstraction over <b>NotificationController</b>, which
 * registers itself as event handler to listen for any external changes.
 *
 */
public abstract class EventNotificationController extends NotificationController implements IEventHandler {

	@Override
	public void onNotificationDisplayed(NotificationManager notificationManager) {
		super.onNotificationDisplayed(notificationManager);

		// Registration waits until after the base display handling, so events reach only
		// notifications that have been displayed.
		CommandHelper.registerEventHandler(this);
	}
}
