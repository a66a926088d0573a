/*
 * Registers SMS- and call-related anti-theft components according to two product configuration
 * flags, and always reports success. The SMS commands flag adds the command and console modules
 * and a broadcast receiver for incoming commands. Either that flag or the trusted-friend flag adds
 * the SMS sender and its GUI module.
 */
package com.quanorix.endpoint.antitheft.gui.core.customizations;

import com.quanorix.commoncore.core.broadcast.BroadcastsServiceModule;
import com.quanorix.commoncore.core.module.SmsSenderModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.antitheft.core.broadcast.SmsCommandsReceiver;
import com.quanorix.endpoint.antitheft.core.modules.SmsCommandsModule;
import com.quanorix.endpoint.antitheft.core.modules.SmsConsoleModule;
import com.quanorix.endpoint.antitheft.gui.core.guimodules.AntitheftSmsGuiModuleModule;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

public class AntitheftSmsAndCallRelatedFeatureInitializer extends AbstractFeature {
	@Override
	public boolean init() {
		final ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
		if (SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED) {
			modulesManager.registerCoreModule(new SmsCommandsModule());
			modulesManager.registerCoreModule(new SmsConsoleModule());
			ServiceModulesManager.get(BroadcastsServiceModule.class).register(new SmsCommandsReceiver());
		}

		// With only trusted friend enabled, the sender and GUI module are registered but no
		// command modules or receiver. With both flags set, all five components are registered.
		if (SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED
				|| SecurityProductConfig.getInstance().ANTITHEFT_TRUSTED_FRIEND_ENABLED) {
			modulesManager.registerCoreModule(new SmsSenderModule());
			modulesManager.registerGuiModule(new AntitheftSmsGuiModuleModule());
		}

		return true;
	}
}
