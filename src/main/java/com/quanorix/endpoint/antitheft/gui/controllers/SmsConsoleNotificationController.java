/*
 * Builds the system notification shown when an SMS console reply of a given type arrives. The
 * message text comes from SmsConsoleLogGuiHelper, and a single quick action opens the antitheft
 * main menu with input parameter true. A DEVICE_LOST_OR_STOLEN reply raises the notification to
 * the attention type and its own priority; any other type is informational.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.gui.helpers.SmsConsoleLogGuiHelper;

public class SmsConsoleNotificationController extends NotificationController {

    /**
     * Fixed at construction; the text, type and priority are all derived from it.
     */
    public final SmsReplyType m_smsReplyType;

    public SmsConsoleNotificationController(SmsReplyType smsReplyType) {
        m_smsReplyType = smsReplyType;
    }

    @Override
    public NotificationFragment createFragment() {
        String message = SmsConsoleLogGuiHelper.getNotificationString(m_smsReplyType);
        NotificationFragment notificationFragment =
                new NotificationFragment(message, message, GuiResources.getString(R.string.antitheft_console_notification_open));
        // "msg" is the value of Android's message notification category.
        notificationFragment.setCategory("msg");
        // The quick action leads to the same page that getTargetPage returns.
        notificationFragment.addQuickActionButton(R.string.antitheft_console_notification_open, getTargetPage());
        return notificationFragment;
    }

    @Override
    public boolean suppressAfterClick() {
        // Returning true removes the notification once the user has clicked it.
        return true;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(AntitheftMainMenuPageController.class,
                AntitheftMainMenuPageController.createInputParams(true));
    }

    @Override
    public NotificationType getNotificationType() {
        // isLostOrStolen drives both this and getPriority, so the type and the priority always
        // change together.
        return isLostOrStolen() ? NotificationType.ATTENTION : NotificationType.INFORMATION;
    }

    /**
     * @see NotificationController#getPriority()
     */
    @Override
    public int getPriority() {
        if (isLostOrStolen()) {
            return NotificationPriority.SMS_CONSOLE_DEVICE_LOST_OR_STOLEN;
        }
        return NotificationPriority.SMS_CONSOLE_NOTIFICATION;
    }

    public final boolean isLostOrStolen() {
        return m_smsReplyType == SmsReplyType.DEVICE_LOST_OR_STOLEN;
    }
}
