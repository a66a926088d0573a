/*
 * Antivirus main page controller. A click on menuAntivirusSettings opens the
 * EndpointAntivirusSettingsPageController sub-page, and every other click id falls through to the
 * base controller's handling.
 */
package com.quanorix.endpoint.gui.antivirus;

import com.quanorix.antivirusgui.gui.antivirus.controllers.AntivirusPageController;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;

/**
 * Controller of the antivirus module main page.
 */
@AnalyticsName (value = "AntivirusMain")
public class EndpointAntivirusPageController extends AntivirusPageController {

    @Override
    public void onFragmentClick(int id) {
        if (id == R.id.menuAntivirusSettings) {
            navigateToSubPage(EndpointAntivirusSettingsPageController.class);
        }
        else {
            super.onFragmentClick(id);
        }
    }
}
