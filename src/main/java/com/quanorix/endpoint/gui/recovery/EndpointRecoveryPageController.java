/*
 * Specializes the recovery page so its customer care action opens the Endpoint customer care form
 * as a sub page, with open parameters built by
 * CustomerCareFormPageControllerBase.getOpenParams(true), instead of the base form.
 */
package com.quanorix.endpoint.gui.recovery;

import com.quanorix.commongui.gui.common.controllers.CustomerCareFormPageControllerBase;
import com.quanorix.commongui.gui.recovery.RecoveryPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointCustomerCareFormPageController;

/**
 * Recovery page for Endpoint with special customer care form.
 */
public class EndpointRecoveryPageController extends RecoveryPageController {
    @Override
    public void navigateToCustomerCare() {
        navigateToSubPage(EndpointCustomerCareFormPageController.class, CustomerCareFormPageControllerBase.getOpenParams(true));
    }
}
