/*
 * Notification for the case where device admin rights have been removed. Its fragment is built
 * with the same header string as the first two arguments plus a detail string. It carries one
 * quick-action button that leads to the uninstall-protection page, and it is ranked with the
 * DEVICE_ADMIN_REMOVED priority.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.commongui.gui.common.controllers.EnableUninstallProtectionPageController;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

public class DeviceAdminRemovedNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        NotificationFragment notificationFragment =
                new NotificationFragment(R.string.user_notification_admin_rights_removed_header,
                        R.string.user_notification_admin_rights_removed_header,
                        R.string.user_notification_admin_rights_removed_detail);
        // The button target comes from getTargetPage, so the notification's target and its quick
        // action always point to the same page.
        notificationFragment.addQuickActionButton(R.string.uninstall_resolve_button, getTargetPage());
        return notificationFragment;
    }

    @Override
    public int getPriority() {
        return NotificationPriority.DEVICE_ADMIN_REMOVED;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        // A fresh navigation path to EnableUninstallProtectionPageController is built on every
        // call.
        return GuiModuleNavigationPath.create(EnableUninstallProtectionPageController.class);
    }
}
