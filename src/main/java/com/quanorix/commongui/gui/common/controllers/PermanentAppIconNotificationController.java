/*
 * Defines the permanent notification shown while the app runs. It shows the product name as ticker
 * and header and the protected status as detail, at minimum priority in the service category.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import android.app.Notification;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

public class PermanentAppIconNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        // Building fragment for Permanent Icon Notification
        NotificationFragment.Builder builder = new NotificationFragment.Builder();

        // Sets ticker text (the text that appears as notification status bar appears)
        builder.setTickerText(GuiResources.getString(R.string.full_product_name));
        // Sets content header
        builder.setHeader(GuiResources.getString(R.string.full_product_name));

        // Sets permanent notification content text
        builder.setDetail(GuiResources.getString(R.string.status_you_are_protected));
        // Uses Android's lowest notification priority, which keeps the permanent entry
        // unobtrusive.
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(Notification.CATEGORY_SERVICE);

        return builder.build();
    }

    @Override
    public NotificationType getNotificationType() {
        // As INFORMATION, it is skipped by NotificationHelper when counting issues and building
        // the issue list.
        return NotificationType.INFORMATION;
    }

    @Override
    public String getChannelId() {
        return "PERMANENT_CHANNEL_ID";
    }

    @Override
    public int getPriority() {
        return NotificationPriority.EMS_PERMANENT_ICON;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        // A null target page, so the notification offers no page to open.
        return null;
    }
}
