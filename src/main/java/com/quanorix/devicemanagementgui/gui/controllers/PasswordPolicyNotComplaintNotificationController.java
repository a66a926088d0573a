/*
 * Describes a security-risk notification saying the screen password is not compliant with the
 * policy. Its quick action opens ScreenLockNotCompliantPageController in the device management
 * module. The notification has a fixed priority and is built from three string resources.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.framework.commands.IEventHandler;

/**
 * Shows notification that passwords policy is not compliant on specific device
 */
public class PasswordPolicyNotComplaintNotificationController extends NotificationController implements IEventHandler {

    @Override
    public NotificationFragment createFragment() {
        NotificationFragment notificationFragment = new NotificationFragment(
                R.string.managed_mode_notification,
                R.string.screen_password_pin_not_compliant_notification_title,
                R.string.screen_password_not_compliant_notification_body);

        // The quick-action button uses the same path that getTargetPage reports, so both lead to
        // one page.
        notificationFragment.addQuickActionButton(R.string.screen_lock_not_compliant_fix_now, this.getTargetPage());

        return notificationFragment;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.DEVICE_MANAGEMENT, ScreenLockNotCompliantPageController.class);
    }

    @Override
    public NotificationController.NotificationType getNotificationType() {
        return NotificationController.NotificationType.SECURITY_RISK;
    }

    @Override
    public int getPriority() {
        // Fixed priority value returned to the NotificationController framework.
        return 50;
    }

}
