package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.notifications.NotificationController;

/**
 * Notification center controller navigating to the target page of a clicked notification
 */
public class NotificationListController extends NotificationCenterController {

    /**
     * As the notification center does: an action notification runs its action, and a target page
     * opens above the notification center, to which going back returns.
     */
    @Override
    public void onItemClicked(NotificationController notificationController) {
        handleClickOnNotification(notificationController);
    }

}
