package com.quanorix.endpoint.gui.activation;

import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;

/**
 * Controller for activation page.
 * Configuration factory is overridden so the endpoint configuration is used.
 *
 */
public class EndpointActivationPageController extends ActivationPageController {

    /**
     * Passes the current mode, so export mode gets the export types page.
     */
    @Override
    public EndpointActivationPageConfigurationFactory createConfigurationFactory() {
        return new EndpointActivationPageConfigurationFactory(getMode());
    }
}
