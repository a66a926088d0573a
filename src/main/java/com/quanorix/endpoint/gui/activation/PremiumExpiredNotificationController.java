/*
 * Defines an attention notification telling the user that the license gives no premium features.
 * It is suppressed after a click and targets the activation page. Its fragment has no quick action
 * button and gets the buy string as its third argument.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * This notification controller informs user that a license doesn't provide premium features.
 *
 */
public class PremiumExpiredNotificationController extends NotificationController {

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.ATTENTION;
    }

    @Override
    public boolean suppressAfterClick() {
        return true;
    }

    @Override
    public NotificationFragment createFragment() {
        return new NotificationFragment(R.string.trial_finished, R.string.trial_finished_description, R.string.buy);
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(EndpointActivationPageController.class);
    }

    @Override
    public int getPriority() {
        return 60;
    }
}
