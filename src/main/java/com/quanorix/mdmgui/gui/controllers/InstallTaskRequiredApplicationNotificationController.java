package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;

public class InstallTaskRequiredApplicationNotificationController extends NotificationController {

    public InstallTaskRequiredApplication m_requiredApplication;

    public InstallTaskRequiredApplicationNotificationController(InstallTaskRequiredApplication requiredApplication) {
        m_requiredApplication = requiredApplication;
    }

    @Override
    public NotificationFragment createFragment() {
        NotificationFragment installTaskRequiredApplicationFragment;

        // For this app, the notification uses resource ids directly. For other apps, the strings
        // are resolved here so the application name can be inserted into the text.
        if (m_requiredApplication.isOurApp()) {
            installTaskRequiredApplicationFragment = new NotificationFragment(2131560249, 2131560249, 2131560562);
        } else {
            String applicationName = m_requiredApplication.getApplicationName();
            installTaskRequiredApplicationFragment = new NotificationFragment(
                    GuiResources.getString(2131560201),
                    GuiResources.getString(2131560200, applicationName),
                    GuiResources.getString(2131560199)
            );
        }

        // The quick action opens the same page as getTargetPage.
        installTaskRequiredApplicationFragment.addQuickActionButton(2131559452, getTargetPage());
        return installTaskRequiredApplicationFragment;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.ATTENTION;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(MdmInstallTaskRequiredApplicationsPageController.class);
    }

    /**
     * Return priority in which order will notifications be displayed.
     *
     * @return The notification priority.
     */
    @Override
    public int getPriority() {
        // The value only matters relative to the priorities of other notifications.
        return NotificationPriority.MDM_MISSING_REQUIRED_APPLICATIONS;
    }
}
