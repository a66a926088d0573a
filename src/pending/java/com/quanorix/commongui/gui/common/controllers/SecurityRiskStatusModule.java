/*
 * Supplies the SECURITY_RISK notification item, whose text is the issue count of the global status
 * formatted through the issue_count resource. createNotification seeds that text from the last
 * GLOBAL_STATUS_CHANGED event. Each later event rewrites the text of the current notification and
 * then calls notifyListener(true). Its navigation path leads to the notification center module.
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

public class SecurityRiskStatusModule
	extends BusListenerBase
{
	@Override
	public NotificationSpec.NotificationCategory getCategory() {
		return NotificationSpec.NotificationCategory.SECURITY_RISK;
	}

	@Override
	public GuiModuleNavigationPath getNavigationPath() {
		return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.NOTIFICATION_CENTER);
	}

	@Override
	public int getNotificationId() {
		// Uses the same id as ServiceStatusModule, so NotificationIssuesController's stable sort
		// by id leaves the two in their incoming order.
		return 15;
	}

	@Override
	public boolean needsRebuild() {
		return true;
	}

	@Handler(declaredIn = AppEventKeys.class, key = "GLOBAL_STATUS_CHANGED")
	public void onGlobalStatusChanged(final NotificationStatus notificationStatus) {
		final NotificationData notification = getNotification();
		// Updates the existing notification from getNotification in place instead of building a
		// new one.
		applyStatus(notification, notificationStatus);
		notifyListener(true);
	}

	@Override
	public NotificationData createNotification() {
		final NotificationData data = new NotificationData(ResourceIds.security_risk_status, ResourceIds.security_risk_status, ResourceIds.security_risk_status);
		data.setChannelType("service");
		applyStatus(data, (NotificationStatus) CommandHelper.getLastEventData(AppEventKeys.globalStatusChanged));
		return data;
	}

	/**
	 * Both the event handler and createNotification go through here, so the text always follows
	 * one rule: the status count, for example 3, filled into the issue_count string.
	 */
	public void applyStatus(final NotificationData notification, final NotificationStatus noticationIdValue) {
		final String message = GuiResources.getString(ResourceIds.issue_count, noticationIdValue.getCount());
		notification.setText(message);
	}

}
