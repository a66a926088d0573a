package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * This notification controller informs user about license soon expiration.
 *
 */
public class LicenseGoingToExpireNotificationController extends NotificationController {

    /**
     * Attention level, not a security risk, because the license still runs until it expires.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.ATTENTION;
    }

    @Override
    public NotificationFragment createFragment() {
        // The fragment takes the ticker, the header and the detail: the title is both ticker and
        // header, the button's text goes to the quick action below.
        NotificationFragment notificationFragment = new NotificationFragment(R.string.owner_expire_soon, R.string.owner_expire_soon,
                R.string.notification_least_three_days);

        // The quick action and the target page both lead to the activation page.
        notificationFragment.addQuickActionButton(R.string.update_license, getTargetPage());

        return notificationFragment;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(EndpointActivationPageController.class);
    }

    @Override
    public int getPriority() {
        // Priority value between the premium-expired notification (60) and the device-localized
        // one (162).
        return 140;
    }
}
