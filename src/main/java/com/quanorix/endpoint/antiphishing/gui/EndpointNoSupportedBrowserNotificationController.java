/*
 * Supplies an attention-type notification for when no supported browser is installed. It points to
 * the antiphishing module by its module id rather than to a page class, and its priority comes
 * from the NO_SUPPORTED_BROWSER_INSTALLED constant.
 */
package com.quanorix.endpoint.antiphishing.gui;

import com.quanorix.endpoint.R;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

public class EndpointNoSupportedBrowserNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        // Unlike the accessibility notification, this one passes resource ids directly instead of
        // strings that have already been read.
        NotificationFragment notificationFragment = new NotificationFragment(R.string.antiphishing_no_supported_browser_notification_title, R.string.antiphishing_notification_title, R.string.antiphishing_no_supported_browser_notification_message);
        // The check button reuses getTargetPage, so it opens the antiphishing module.
        notificationFragment.addQuickActionButton(R.string.quick_action_check, getTargetPage());

        return notificationFragment;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.ATTENTION;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ANTIPHISHING);
    }

    @Override
    public int getPriority() {
        return NotificationPriority.NO_SUPPORTED_BROWSER_INSTALLED;
    }

}
