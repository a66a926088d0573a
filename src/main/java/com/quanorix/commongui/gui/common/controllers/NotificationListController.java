package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.notifications.NotificationController;

/**
 * Notification center controller navigating to the target page of a clicked notification
 */
public class NotificationListController extends NotificationCenterController {

    /**
     * This requires a non-null target page whose navigation stack has a top entry. Navigation goes
     * to the path built from that top entry.
     */
    @Override
    public void onItemClicked(NotificationController notificationController) {
        // Getting notification's target page
        GuiModuleNavigationPath targetPagePath = notificationController.getTargetPage();

        // Path to the top page of the target's navigation stack
        GuiModuleNavigationPath navigationPath = GuiModuleNavigationPath.create(targetPagePath
                .getNavigationStack().getTop());

        // Navigating to notification's target page
        navigateToPage(navigationPath);
    }

}
