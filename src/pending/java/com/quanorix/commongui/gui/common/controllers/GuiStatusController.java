/*
 * Drives a status card. attachModel links a StatusCardFragment to this controller, registers it
 * for events and applies the latest global status at once; after that, each GLOBAL_STATUS_CHANGED
 * event refreshes the badge and, if a list fragment was set, its severity. Selecting an item opens
 * the activation module when the tray level is NORMAL and the notification center otherwise.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import app.base3.BaseController;

import app.config6.AppEventKeys;
import app.config6.NotificationSeverity;
import app.config6.NotificationStatus;
import app.config6.TrayStatus;

import app.overlay.ActivityLauncher;

import app.ui8.StatusCardFragment;

public class GuiStatusController
	extends BaseController
	implements IEventHandler
{
	/**
	 * A default card exists from construction, so getPresenter and the event handler have a model
	 * before attachModel replaces it.
	 */
	public StatusCardFragment model = new StatusCardFragment();
	public CommonListFragment fragment;

	@Override
	public void onItemSelected(final int id) {
		super.onItemSelected(id);
		// The most recent status event is read here instead of a stored field, so the choice
		// reflects the state at the moment of selection.
		final NotificationStatus status = (NotificationStatus) CommandHelper.getLastEventData(AppEventKeys.globalStatusChanged);
		GuiModuleNavigationPath path;
		if (status.getLevel() == TrayStatus.NORMAL) {
			path = GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.ACTIVATION);
		} else {
			path = notificationCenterPath();
		}
		ActivityLauncher.openPage(path);

	}

	/**
	 * Maps INFORMATION, ATTENTION_REQUIRED and SECURITY_RISK one to one; any other tray level,
	 * NORMAL included, yields NotificationSeverity.NORMAL.
	 */
	public NotificationSeverity toIssueLevel(final NotificationStatus status) {
		NotificationSeverity level = NotificationSeverity.NORMAL;
		if (status.getLevel() == TrayStatus.INFORMATION) {
			level = NotificationSeverity.INFORMATION;
		} else if (status.getLevel() == TrayStatus.ATTENTION_REQUIRED) {
			level = NotificationSeverity.ATTENTION_REQUIRED;
		} else if (status.getLevel() == TrayStatus.SECURITY_RISK) {
			level = NotificationSeverity.SECURITY_RISK;
		}

		return level;
	}

	@Override
	public StatusCardFragment getPresenter() {
		return model;
	}

	public final GuiModuleNavigationPath notificationCenterPath() {
		// Reads the loader map directly, so unlike GuiModuleLookup.getModuleClass nothing is
		// logged when the class is missing; the resulting path has that class as its only entry.
		return GuiModuleNavigationPath.create((Class<?>) ActivityLauncher.getLoaderMap().get(GuiModuleLookup.ModuleId.NOTIFICATION_CENTER));
	}

	public void attachModel(final StatusCardFragment model) {
		this.model = model;
		model.setController(this);
		CommandHelper.registerEventHandler(this);
		// Replays the last status so the new card is current without waiting for the next event.
		onGlobalStatusChanged((NotificationStatus) CommandHelper.getLastEventData(AppEventKeys.globalStatusChanged));
	}

	@Handler(declaredIn = AppEventKeys.class, key = "GLOBAL_STATUS_CHANGED")
	public void onGlobalStatusChanged(final NotificationStatus status) {
		model.updateBadge(status);

		// The fragment is optional, and severity updates reach it only after setFragment has been
		// called.
		if (fragment != null) {
			final NotificationSeverity severity = toIssueLevel(status);
			fragment.setStatus(severity);
		}
	}

	public void setFragment(final CommonListFragment status) {
		this.fragment = status;
	}
}
