/*
 * Registers the business account activation core module for all modes and adds one descriptor to
 * the activation type config manager, so the account login flow appears in the activation page's
 * existing-license section. The descriptor links the login page controller, the account module
 * address and the get-licenses command, and marks the type as exportable. init always returns
 * true.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.activationgui.common.ActivationCategory;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.core.activation.DirectCmdCode;
import com.quanorix.endpoint.core.activation.EndpointBusinessAccountActivationModule;

public class BusinessAccountActivationInitializer extends ApplicationFeature
{
	@Override
	public boolean init()
	{
		forAllModes().registerCoreModules(EndpointBusinessAccountActivationModule.class);

		ActivationsTypeConfigManager configManager = getActivationConfigManager();

		UiActivationTypeDescriptor.Builder builder = new UiActivationTypeDescriptor.Builder();
		builder.setPageController(BusinessAccountLoginPageController.class);
		builder.setModuleAddress(EndpointModuleAddresses.ACCOUNT_ACTIVATION);
		builder.setActivationCommandCode(DirectCmdCode.ACTIVATION_ACCOUNT_GET_LICENSES);
		builder.setMenuItem(
				2131558648,
				2131558649,
				2131165571);
		builder.setExportAvailable();
		builder.setActivationCategory(ActivationCategory.EXISTING_LICENSE);
		configManager.addActivationDescriptor(builder.build());
		return true;
	}
}
