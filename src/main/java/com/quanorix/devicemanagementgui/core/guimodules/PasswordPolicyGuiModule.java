/*
 * Turns the set of password-policy issues into two notifications, one for a non-compliant policy
 * and one for an expired screen-lock code.
 */
package com.quanorix.devicemanagementgui.core.guimodules;

import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.devicemanagementcore.common.GuiEventCode;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementgui.gui.controllers.PasswordPolicyNotComplaintNotificationController;
import com.quanorix.devicemanagementgui.gui.controllers.ScreenLockCodeExpiredNotificationController;
import com.quanorix.framework.commands.Handler;

import java.util.Set;

public class PasswordPolicyGuiModule extends SingleNotificationGuiModule {

    @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED")
    public void onPasswordPolicyIssuesChanged(Set<PasswordPolicyItem> issues) {

        // An expired password alone is reported by its own notification
        boolean isPasswordPolicyNotCompliant = !issues.isEmpty();
        // For example, {MAX_PASSWORD_AGE} shows only the expired notification, {MAX_PASSWORD_AGE,
        // MIN_LENGTH} shows both, and an empty set hides both.
        if (issues.size() == 1 && issues.contains(PasswordPolicyItem.PASSWORD_POLICY_MAX_PASSWORD_AGE)) {
            isPasswordPolicyNotCompliant = false;
        }

        // Each call passes its own flag, so the two notifications are updated independently from
        // the same issue set.
        updateNotification(PasswordPolicyNotComplaintNotificationController.class, 100, isPasswordPolicyNotCompliant);
        updateNotification(ScreenLockCodeExpiredNotificationController.class, 51, issues.contains(PasswordPolicyItem.PASSWORD_POLICY_MAX_PASSWORD_AGE));
    }
}
