/*
 * Attention notification for an application that an install task requires. createFragment picks
 * the text by whether the required application is this app itself. It then adds an install quick
 * action. That action opens the same required-applications page that getTargetPage returns. The
 * priority constant sets this notification's place in the display order.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmgui.R;

public class InstallTaskRequiredApplicationNotificationController extends NotificationController {

    /**
     * Set once in the constructor; createFragment reads it every time a fragment is built.
     */
    public InstallTaskRequiredApplication m_requiredApplication;

    public InstallTaskRequiredApplicationNotificationController(InstallTaskRequiredApplication requiredApplication) {
        m_requiredApplication = requiredApplication;
    }

    @Override
    public NotificationFragment createFragment() {
        NotificationFragment installTaskRequiredApplicationFragment;

        // For this app, the texts are fixed resource ids with no application name. For any other
        // app, the detail string has the application name formatted into it.
        if (m_requiredApplication.isOurApp()) {
            installTaskRequiredApplicationFragment = new NotificationFragment(R.string.mdm_install_own_update_text, R.string.mdm_install_own_update_text, R.string.mdm_install_own_update_detail);
        } else {
            String applicationName = m_requiredApplication.getApplicationName();
            installTaskRequiredApplicationFragment = new NotificationFragment(
                    GuiResources.getString(R.string.mdm_install_required_ticker),
                    GuiResources.getString(R.string.mdm_install_required_detail, applicationName),
                    GuiResources.getString(R.string.mdm_install_required_text)
            );
        }

        // The install button and the notification target both navigate to the
        // required-applications page. Changing getTargetPage changes both.
        installTaskRequiredApplicationFragment.addQuickActionButton(R.string.mdm_button_install, getTargetPage());
        return installTaskRequiredApplicationFragment;
    }

    @Override
    public NotificationType getNotificationType() {
        // Always ATTENTION, whichever application is missing.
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
        return NotificationPriority.MDM_MISSING_REQUIRED_APPLICATIONS;
    }
}
