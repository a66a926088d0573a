/*
 * Defines a security-risk notification for a device without an active license. Its fragment
 * carries an update license quick action that opens the same activation page that getTargetPage
 * returns.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * This notification pops up when user doesn't have an active license.
 *
 */
public class LicenseExpiredNotificationController extends NotificationController {

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.SECURITY_RISK;
    }

    @Override
    public NotificationFragment createFragment() {
        final NotificationFragment notificationFragment = new NotificationFragment(R.string.owner_expired, R.string.notification_refresh_license, R.string.update_license);

        // Uses getTargetPage, so the quick action and the notification target stay the same
        // activation page.
        notificationFragment.addQuickActionButton(R.string.update_license, getTargetPage());

        return notificationFragment;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(EndpointActivationPageController.class);
    }

    @Override
    public int getPriority() {
        return 1;
    }

}
