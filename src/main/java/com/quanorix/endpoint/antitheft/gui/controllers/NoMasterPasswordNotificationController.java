/*
 * Notification raised when no master password is set. Its fragment uses the same header string for
 * the first two arguments plus a detail string, and it offers one set-password quick-action
 * button. The notification is ranked with the SETTINGS_NO_MASTER_PASSWORD priority.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

public class NoMasterPasswordNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        NotificationFragment notificationFragment =
                new NotificationFragment(R.string.user_notification_password_required_header,
                        R.string.user_notification_password_required_header,
                        R.string.user_notification_password_required_detail);
        // getTargetPage returns null here, so the quick-action button is created with a null
        // target path.
        notificationFragment.addQuickActionButton(R.string.guiCommonItemControlSetPassword, getTargetPage());
        return notificationFragment;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        // No navigation path is given for this notification or for its button.
        return null;
    }

    @Override
    public int getPriority() {
        return NotificationPriority.SETTINGS_NO_MASTER_PASSWORD;
    }
}
