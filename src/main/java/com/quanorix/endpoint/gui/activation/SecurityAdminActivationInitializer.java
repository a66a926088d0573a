/*
 * Registers the security administration account activation type. init registers the core
 * activation module for every mode, then builds a UI descriptor naming the login page controller,
 * the module address and license-fetch command, the menu caption, description and icon, export
 * availability and the existing license category, and adds it to the activation config manager. It
 * always returns true.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.activationgui.common.ActivationCategory;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.core.activation.DirectCmdCode;
import com.quanorix.endpoint.core.activation.EndpointSecurityAdminActivationModule;

/**
 * Registers Security Administration activation module in Endpoint application.
 *
 */
public class SecurityAdminActivationInitializer extends ApplicationFeature {
    @Override
    public boolean init() {
        // Registration applies to all modes, so this type is present in normal activation and in
        // export.
        forAllModes().registerCoreModules(EndpointSecurityAdminActivationModule.class);

        ActivationsTypeConfigManager activationConfigManager = getActivationConfigManager();
        UiActivationTypeDescriptor.Builder builder = new UiActivationTypeDescriptor.Builder();

        builder.setPageController(SecurityAdminLoginPageController.class);
        builder.setModuleAddress(EndpointModuleAddresses.ACCOUNT_ACTIVATION);
        builder.setActivationCommandCode(DirectCmdCode.ACTIVATION_ACCOUNT_GET_LICENSES);
        builder.setMenuItem(R.string.activation_type_sp_caption, R.string.activation_type_sp_description,
                R.drawable.ic_activation_type_securityadmin);
        // The export types page drops descriptors that are not export available, so without this
        // the type would not appear there.
        builder.setExportAvailable();
        // Places the type in the existing license group.
        builder.setActivationCategory(ActivationCategory.EXISTING_LICENSE);

        activationConfigManager.addActivationDescriptor(builder.build());

        return true;
    }
}
