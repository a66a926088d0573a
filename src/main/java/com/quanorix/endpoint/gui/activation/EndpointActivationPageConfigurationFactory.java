/*
 * Builds the activation page configuration for this app: it starts from the base configuration and
 * then sets which controller shows activation types and which one shows license choice. The types
 * page depends on the mode given to the constructor, and the choose license page depends on a
 * product config flag.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.activationgui.gui.activation.ActivationPageConfiguration;
import com.quanorix.activationgui.gui.activation.ActivationPageConfigurationFactory;
import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.endpoint.core.EndpointProductConfig;

/**
 * Configuration factory for endpoint application. It produces instance of ActivationPageConfiguration class,
 * which is used to configure activation page.
 *
 */
public class EndpointActivationPageConfigurationFactory extends ActivationPageConfigurationFactory {

    public EndpointActivationPageConfigurationFactory(ActivationPageMode mode) {
        super(mode);
    }

    @Override
    public ActivationPageConfiguration createConfiguration() {
        ActivationPageConfiguration configuration = super.createConfiguration();
        // The normal types page is set first and replaced only in EXPORT_LICENSE mode, so every
        // other mode keeps ActivationTypesPageController.
        configuration.setActivationTypesClass(ActivationTypesPageController.class);
        if (getMode() == ActivationPageMode.EXPORT_LICENSE) {
            configuration.setActivationTypesClass(ExportActivationTypesPageController.class);
        }

        // When business account activation is on, licenses are chosen through the business account
        // page; otherwise the plain license list page is used.
        if (EndpointProductConfig.getInstance().BUSINESS_ACCOUNT_ACTIVATION_ENABLED) {
            configuration.setChooseLicensePageClass(ChooseLicenseFromBusinessAccountPageController.class);
        } else {
            configuration.setChooseLicensePageClass(ChooseLicenseListPageController.class);
        }

        return configuration;
    }
}
