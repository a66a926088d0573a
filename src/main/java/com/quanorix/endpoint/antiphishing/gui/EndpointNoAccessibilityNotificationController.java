/*
 * Supplies an attention-type notification for when the accessibility service is not active. Its
 * quick action and its target both lead to the accessibility permission page. The fragment is
 * built from resource strings, and its priority comes from the NO_ACCESSIBILITY constant.
 */
package com.quanorix.endpoint.antiphishing.gui;

import com.quanorix.endpoint.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpointsettingsgui.gui.controllers.AccessibilityPermissionPageController;

public class EndpointNoAccessibilityNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        // The second argument is the same formatted attention text that the main page's status row
        // and limited browser rows show.
        NotificationFragment notificationFragment = new NotificationFragment(GuiResources.getString(R.string.antiphishing_accessibility_service_not_active), GuiResources.getString(R.string.antiphishing_accessibility_service_attention_required, GuiResources.getString(R.string.antiphishing_accessibility_service_status)), GuiResources.getString(R.string.antiphishing_notification_message));
        // The button reuses getTargetPage, so it and the notification lead to the same page.
        notificationFragment.addQuickActionButton(R.string.quick_action_enable, getTargetPage());

        return notificationFragment;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.ATTENTION;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(AccessibilityPermissionPageController.class);
    }
    
    @Override
    public int getPriority() {
        return NotificationPriority.NO_ACCESSIBILITY;
    }

}
