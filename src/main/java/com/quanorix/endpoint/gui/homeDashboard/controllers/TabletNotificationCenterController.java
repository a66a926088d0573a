/*
 * Adapts the shared tablet notification center: the maximum-protection target becomes the
 * antivirus quick-actions page, and the global help page is set when the controller attaches.
 */
package com.quanorix.endpoint.gui.homeDashboard.controllers;

import com.quanorix.antivirusgui.gui.antivirus.controllers.AntivirusQuickActionsPageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.endpoint.common.HelpEndpoint;

public class TabletNotificationCenterController extends com.quanorix.commongui.gui.common.controllers.TabletNotificationCenterController {

    @Override
    public Class<?> getMaximumProtectionPage() {
        return AntivirusQuickActionsPageController.class;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        // Set before the base attach runs, so the help page is already in place during it.
        setHelpPage(HelpEndpoint.GLOBAL_HELP_PAGE);
        super.onAttachToFragment(pageFragment);
    }
}
