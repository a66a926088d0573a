/*
 * Presents the notification issues as a sorted list and opens the screen that belongs to a chosen
 * issue. The list is loaded from the last NOTIFICATION_ISSUES_CHANGED event when the controller
 * attaches, and it is reloaded on each later event. Selections arrive through onSelectionChanged,
 * which calls openModule, and openModule clears the selection afterwards. On a phone an empty list
 * makes the page navigate back, and a list with exactly one issue opens that issue right away.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.quanorix.framework.commands.CommandHelper;

import com.quanorix.commoncore.androidapi.DeviceInfo;


import app.config6.AppEventKeys;
import app.config6.NotificationStatus;

import app.inject2.AppServices;

import app.notify2.NotificationBase;
import app.notify2.NotificationSpec;

import app.resid.ResourceIds;

import app.selection.SelectionContract;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import ui.EditorState;

public class NotificationIssuesController
	extends PageController
	implements SelectionContract.OnSelectionChangedListener
{
	public EditorState issues = new EditorState();

	@Override
	public void onAttachToFragment(final PageFragment fragment) {
		super.onAttachToFragment(fragment);
		showNotice(ResourceIds.notification_center);
		onIssuesChanged((List<NotificationSpec>) CommandHelper.getLastEventData(AppEventKeys.notificationIssuesChanged));
		// The listener is set only after the initial items are loaded.
		issues.getSelectionModel().setListener(this);
	}

	public final void openPath(final NotificationSpec issue) {
		// NotificationBase issues and issues with no path are handled by their fallback category
		// instead of page navigation.
		if (issue instanceof NotificationBase || issue.getNavigationPath() == null) {

			issue.getFallbackCategory().execute();
		} else {
			// open the issue's top screen on top of this controller
			final NavigationStack.Entry top = issue.getNavigationPath().getNavigationStack().getTop();
			// This controller becomes the root with the issue's top screen above it, a two-entry
			// stack whose hasHistory is true, so NavigationStack.navigateBack from the issue
			// screen returns this controller's entry.
			final NavigationStack.Entry root = new NavigationStack.Entry(NotificationIssuesController.class);
			if (top != null) {
				navigateToPage(GuiModuleNavigationPath.create(root, top));
			} else {
				// An issue path with an empty stack has no top, so it is opened unchanged.
				navigateToPage(issue.getNavigationPath());
			}
		}
	}

	public void openModule(final NotificationSpec issue) {
		openPath(issue);
		issues.clearSelection();
	}

	@Handler(declaredIn = AppEventKeys.class, key = "NOTIFICATION_ISSUES_CHANGED")
	public void onIssuesChanged(final List<NotificationSpec> allIssues) {
		// Sorts the event's own list in place by ascending notification id; Collections.sort is
		// stable, so equal ids keep their order, for example 15, 3, 15 becomes 3, 15, 15.
		Collections.sort(allIssues, new Comparator<NotificationSpec>() {
			@Override
			public int compare(final NotificationSpec arg0, final NotificationSpec arg1) {
				return Integer.valueOf(arg0.getNotificationId()).compareTo(Integer.valueOf(arg1.getNotificationId()));
			}
		});
		issues.setItems(allIssues);
		onPageStatusChanged(((NotificationStatus) CommandHelper.getLastEventData(AppEventKeys.globalStatusChanged)).getLevel().getLevel());
		// On phones an empty list leaves the page, while on tablets an empty list stays shown.
		if (!((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).isTabletVersion() && allIssues.isEmpty()) {
			navigateBack();
			return;
		} else if (allIssues.size() == 1) {

			final NotificationSpec onlyIssue = allIssues.get(0);
			GuiModuleNavigationPath pathToOpen = onlyIssue.getNavigationPath();
			if (pathToOpen != null) {
				// With exactly one issue, its full path is opened as a new GuiModuleNavigationPath
				// whose entries are shared with the issue's path.
				navigateToPage(GuiModuleNavigationPath.create(pathToOpen));
			} else {
				// Without a path, the fallback runs only on phones, and a tablet keeps the single
				// issue in the list.
				if (!((DeviceInfo) getDependency(DeviceInfo.class)).isTabletVersion()) {
					onlyIssue.getFallbackCategory().execute();
				}
			}
		}
	}

	@Override
	public void onSelectionChanged(final Object item) {
		final NotificationSpec issue = (NotificationSpec) item;
		openModule(issue);
	}

	@Override
	public PageContentFragment getFragment() {
		return issues;
	}
}
