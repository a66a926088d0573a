/*
 * Reuses QuavaVikPageController and changes only the help page, which points at the device
 * management settings policy topic.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.devicemanagementcore.common.HelpDeviceManagement;
import com.quanorix.securityauditgui.gui.controllers.QuavaVikPageController;

@AnalyticsName("QuavaVikMain")
public class EndpointQuavaVikPageController extends QuavaVikPageController {

    @Override
    public HelpPage getHelpPage() {
        return HelpDeviceManagement.SETTINGS_POLICY;
    }
}
