/*
 * Selecting an issue opens a new path that holds only the top screen of the issue's own path, with
 * nothing beneath it; issues without a path run their fallback category, and the selection is not
 * cleared.
 */
package com.quanorix.commongui.gui.common.controllers;

import app.notify2.NotificationSpec;

public class IssueNavigationController
	extends NotificationIssuesController
{
	@Override
	public void onSelectionChanged(final Object item) {
		final NotificationSpec issue = (NotificationSpec) item;
		openModule(issue);
	}

	@Override
	public void openModule(final NotificationSpec issue) {
		final GuiModuleNavigationPath pathToOpen = issue.getNavigationPath();

		if (pathToOpen != null) {
			navigateToPage(GuiModuleNavigationPath.create(pathToOpen.getNavigationStack().getTop()));
		} else {
			issue.getFallbackCategory().execute();
		}
	}
}
