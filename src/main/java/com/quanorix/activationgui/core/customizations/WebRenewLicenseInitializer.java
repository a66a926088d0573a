/*
 * Registers web licence renewal the same way as the purchase entry. WebRenewLicenseModule is
 * registered for all modes, and a UI descriptor links WebRenewLicensePageController to the
 * WEB_RENEW module address in the RENEW category. The descriptor is then added to the activation
 * config manager.
 */
package com.quanorix.activationgui.core.customizations;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.core.module.modules.activation.WebRenewLicenseModule;
import com.quanorix.activationgui.common.ActivationCategory;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.newlicensing.controllers.WebRenewLicensePageController;
import com.quanorix.commoncore.R;
import com.quanorix.commontools.core.components.ApplicationFeature;

public class WebRenewLicenseInitializer extends ApplicationFeature {
	public WebRenewLicenseInitializer() {
	}

	@Override
	public boolean init() {
		forAllModes().registerCoreModules(
				WebRenewLicenseModule.class);

		ActivationsTypeConfigManager activationConfigManager = getActivationConfigManager();

		UiActivationTypeDescriptor.Builder builder = new UiActivationTypeDescriptor.Builder();
		builder.setPageController(WebRenewLicensePageController.class);
		builder.setModuleAddress(ModuleAddresses.WEB_RENEW);
		builder.setActivationCommandCode(ActivationDirectCmdCode.ACTIVATION_ACTIVATE);
		// External activation with ACTIVATION_ACTIVATE, exactly as in the buy descriptor, so
		// renewal is told apart only by module address, page controller, menu strings and
		// category.
		builder.setExternalActivation();
		// Reuses the purchase menu icon; only the caption and description strings differ from the
		// buy entry.
		builder.setMenuItem(R.string.activation_web_renew_license_menu_caption, R.string.activation_web_renew_license_menu_description, R.drawable.menu_icon_purchase);
		builder.setActivationCategory(ActivationCategory.RENEW);
		activationConfigManager.addActivationDescriptor(builder.build());

		// Unconditionally returns true.
		return true;
	}
}
