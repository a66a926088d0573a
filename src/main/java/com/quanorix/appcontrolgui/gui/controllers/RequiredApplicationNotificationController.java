/*
 * Builds the attention notification shown when required applications are missing. Its text
 * includes the size of the list carried by the last MISSING_APPLICATIONS_LIST_CHANGED event. Its
 * quick action button, like getTargetPage, leads to the required applications page.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Controller for notification which informs about required applications
 * which are not installed yet
 */
public class RequiredApplicationNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        // The count comes from the latest event data at the moment the fragment is created. The
        // text therefore changes only when a new fragment is built.
        String text = GuiResources.getString(R.string.required_application_unsatisfied_notification_text,
                CommandHelper.getLastEventData(EventCode.MISSING_APPLICATIONS_LIST_CHANGED).size());
        NotificationFragment fragment = new NotificationFragment(GuiResources.getString(R.string.required_application_unsatisfied_notification), text,
                GuiResources.getString(R.string.required_application_unsatisfied_notification_hint));

        // Reusing getTargetPage makes the button and the notification point to the same page.
        fragment.addQuickActionButton(R.string.required_application_unsatisfied_notification_link, getTargetPage());
        return fragment;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.ATTENTION;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return RequiredApplicationsController.getNavigationPath();
    }

    @Override
    public int getPriority() {
        // Returns a fixed priority value to the notification framework.
        return 125;
    }
}
