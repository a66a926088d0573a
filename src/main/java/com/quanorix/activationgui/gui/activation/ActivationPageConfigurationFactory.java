/*
 * Builds an ActivationPageConfiguration for one fixed mode. The trial and resync descriptors are
 * looked up from the ActivationsTypeConfigManager service, and the mode alone decides the
 * completion flags. Other page classes, such as the activation types or buy premium pages, are
 * left null for the caller to set.
 */
package com.quanorix.activationgui.gui.activation;

import androidx.annotation.Nullable;

import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.newlicensing.controllers.EcpActivationCompletePageController;
import com.quanorix.activationgui.gui.newlicensing.controllers.RegistrationAttributesEditPageController;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModuleAddress;

public class ActivationPageConfigurationFactory {
	public ActivationPageMode m_mode;

	//region create config
	public ActivationPageConfigurationFactory(ActivationPageMode mode) {
		m_mode = mode;
	}

	public ActivationPageConfiguration createConfiguration() {
		ActivationPageConfiguration config = new ActivationPageConfiguration(m_mode);
		if (m_mode == ActivationPageMode.STARTUP) {
			// May store null if no descriptor is registered at TRIAL_ACTIVATION, in which case the
			// builder omits the trial step.
			config.setTrialActivation(findActivationItem(ModuleAddresses.TRIAL_ACTIVATION));
		}
		// Only STARTUP, LICENSE and BUY get the resync descriptor. Other modes leave it null, so
		// their wizard has no RESYNC_STEP.
		if (m_mode == ActivationPageMode.STARTUP || m_mode == ActivationPageMode.LICENSE || m_mode == ActivationPageMode.BUY) {
			ActivationsTypeConfigManager activationConfigManager = ServiceModulesManager.get(ActivationsTypeConfigManager.class);
			config.setAutomaticActivation(activationConfigManager.getResyncActivationDescriptor());
		}


		config.setActivationFinishedControllerClass(EcpActivationCompletePageController.class);
		config.setRegistrationAttributesEditPageClass(RegistrationAttributesEditPageController.class);

		// Example: STARTUP gives false and EXPORT_LICENSE gives false, while LICENSE, BUY or
		// AFTER_EXPIRE give true.
		config.setShowActivationFinishedPage(m_mode != ActivationPageMode.STARTUP && m_mode != ActivationPageMode.EXPORT_LICENSE);
		config.setNavigateToMainOnFinish(m_mode == ActivationPageMode.AFTER_EXPIRE);

		return config;
	}

	//endregion
	//region Helpers
	@Nullable
	public UiActivationTypeDescriptor findActivationItem(ModuleAddress moduleAdr) {
		ActivationsTypeConfigManager activationConfigManager = ServiceModulesManager.get(ActivationsTypeConfigManager.class);
		UiActivationTypeDescriptor result = null;
		for (UiActivationTypeDescriptor descriptor : activationConfigManager.getActivationUIDescriptors()) {
			// Compares by reference, so only the same ModuleAddress instance matches. It returns
			// the first match in list order, or null when nothing matches or the list is empty.
			if (moduleAdr == descriptor.getModule()) {
				result = descriptor;
				break;
			}
		}
		return result;
	}

	public ActivationPageMode getMode() {
		return m_mode;
	}
}
