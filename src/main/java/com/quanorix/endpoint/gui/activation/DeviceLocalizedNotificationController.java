/*
 * Defines an information notification that is not ongoing, is suppressed after a click and is kept
 * out of the notification center. Its fragment gets the title string in both the first and the
 * third position, with the text string between them.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * This notification pops up when the device gets localized.
 *
 */
public class DeviceLocalizedNotificationController extends NotificationController {
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.INFORMATION;
    }

    @Override
    public boolean suppressAfterClick() {
        return true;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isEnabledShowInNotificationCenter() {
        return false;
    }

    @Override
    public NotificationFragment createFragment() {
        return new NotificationFragment(R.string.device_localized_notification_title,
                R.string.device_localized_notification_text, R.string.device_localized_notification_title);
    }

    @Override
    public int getPriority() {
        return 162;
    }
}
