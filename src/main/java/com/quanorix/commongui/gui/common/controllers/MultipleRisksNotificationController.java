/*
 * Shows one security-risk notification that reports the global issue count, targets the
 * notification center and is kept out of the notification center list. createFragment fills in the
 * detail from the last cached GLOBAL_STATUS_CHANGED data. globalStatusChanged updates the text and
 * refreshes on every new status event. Both paths format the text through applyStatusData.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commontools.common.GlobalStatusData;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

public class MultipleRisksNotificationController extends EventNotificationController {

    @Override
    public NotificationController.NotificationType getNotificationType() {
        return NotificationController.NotificationType.SECURITY_RISK;
    }

    @Override
    public boolean isEnabledShowInNotificationCenter() {
        return false;
    }

    @Override
    public boolean invalidateOnRefresh() {
        return true;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.NOTIFICATION_CENTER);
    }

    @Handler(declaredIn = GuiEventCode.class, key = "GLOBAL_STATUS_CHANGED")
    public void globalStatusChanged(GlobalStatusData data) {
        applyStatusData(getFragment(), data);
        refresh(true);
    }

    /**
     * Fills the status_issues string with the issue count; for example, 2 issues gives that
     * resource formatted with 2.
     */
    public void applyStatusData(NotificationFragment fragment, GlobalStatusData data) {
        String statusDetailMessage = GuiResources.getString(R.string.status_issues, data.getIssuesCount());
        fragment.setDetail(statusDetailMessage);
    }

    @Override
    public NotificationFragment createFragment() {
        // The security-risk string is used for all three constructor arguments.
        NotificationFragment fragment = new NotificationFragment(R.string.status_security_risk, R.string.status_security_risk, R.string.status_security_risk);
        fragment.setCategory("service");
        // The cached event is read so the detail is correct as soon as the fragment exists.
        GlobalStatusData statusData = CommandHelper.getLastEventData(GuiEventCode.GLOBAL_STATUS_CHANGED);
        applyStatusData(fragment, statusData);
        return fragment;
    }

    @Override
    public int getPriority() {
        // Same priority as the attention notification, so the two keep no fixed order relative to
        // each other after the ascending sort.
        return 15;
    }
}
