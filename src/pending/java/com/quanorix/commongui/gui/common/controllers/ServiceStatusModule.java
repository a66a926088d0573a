/*
 * Supplies the ATTENTION notification item, which reports itself as not alertable, and whose text
 * is the global status's issue count formatted through the issue_count resource. The text is set
 * when the notification is created, from the last GLOBAL_STATUS_CHANGED event, and it is rewritten
 * on each later event before notifyListener(true) is called. Its navigation path points at the
 * notification center module.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import app.base3.BusListenerBase;

import app.config6.AppEventKeys;
import app.config6.NotificationStatus;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;

import com.quanorix.commongui.androidapi.GuiResources;

import app.resid.ResourceIds;

public class ServiceStatusModule
	extends BusListenerBase
{
	@Override
	public NotificationSpec.NotificationCategory getCategory() {
		return NotificationSpec.NotificationCategory.ATTENTION;
	}

	@Override
	public GuiModuleNavigationPath getNavigationPath() {
		return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.NOTIFICATION_CENTER);
	}

	@Override
	public int getNotificationId() {
		// Shares id 15 with SecurityRiskStatusModule, so when the issue list is sorted by id the
		// two keep their incoming order.
		return 15;
	}

	@Override
	public boolean isAlertable() {
		return false;
	}

	@Override
	public boolean needsRebuild() {
		return true;
	}

	@Handler(declaredIn = AppEventKeys.class, key = "GLOBAL_STATUS_CHANGED")
	public void onGlobalStatusChanged(final NotificationStatus notificationStatus) {
		final NotificationData notification = getNotification();
		// Rewrites the notification already returned by getNotification instead of creating a
		// fresh one.
		applyStatus(notification, notificationStatus);
		notifyListener(true);
	}

	@Override
	public NotificationData createNotification() {
		final NotificationData data = new NotificationData(ResourceIds.attention_status, ResourceIds.attention_status, ResourceIds.attention_status);
		data.setChannelType("service");
		applyStatus(data, (NotificationStatus) CommandHelper.getLastEventData(AppEventKeys.globalStatusChanged));
		return data;
	}

	/**
	 * Shared by createNotification and the event handler, so for example a status count of 2 gives
	 * the same issue_count text on both paths.
	 */
	public void applyStatus(final NotificationData notification, final NotificationStatus noticationIdValue) {
		final String message = GuiResources.getString(ResourceIds.issue_count, noticationIdValue.getCount());
		notification.setText(message);
	}

}
