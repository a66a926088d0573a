/*
 * Registers web licence purchase as an activation option. It registers the WebBuyLicenseModule
 * core module for all modes. It then builds one UI descriptor that ties
 * WebBuyLicensePageController to the WEB_ACTIVATION module address, sets its command code and
 * external flag, adds a menu entry and places it in the PURCHASE category. The descriptor only
 * takes effect once it is added to the activation config manager at the end.
 */
package com.quanorix.activationgui.core.customizations;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.core.module.modules.activation.WebBuyLicenseModule;
import com.quanorix.activationgui.common.ActivationCategory;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.newlicensing.controllers.WebBuyLicensePageController;
import com.quanorix.commoncore.R;
import com.quanorix.commontools.core.components.ApplicationFeature;

public class WebBuyLicenseInitializer extends ApplicationFeature {
	public WebBuyLicenseInitializer() {
	}

	@Override
	public boolean init() {
		forAllModes().registerCoreModules(
				WebBuyLicenseModule.class);

		ActivationsTypeConfigManager activationConfigManager = getActivationConfigManager();

		UiActivationTypeDescriptor.Builder builder = new UiActivationTypeDescriptor.Builder();
		builder.setPageController(WebBuyLicensePageController.class);
		builder.setModuleAddress(ModuleAddresses.WEB_ACTIVATION);
		builder.setActivationCommandCode(ActivationDirectCmdCode.ACTIVATION_ACTIVATE);
		// Flags the descriptor as an external activation; the web renewal descriptor uses the same
		// flag and the same ACTIVATION_ACTIVATE command code.
		builder.setExternalActivation();
		builder.setMenuItem(R.string.activation_web_buy_license_menu_caption, R.string.activation_web_buy_license_menu_description, R.drawable.menu_icon_purchase);
		builder.setActivationCategory(ActivationCategory.PURCHASE);
		activationConfigManager.addActivationDescriptor(builder.build());

		// Always reports success, since init has no failing branch.
		return true;
	}
}
