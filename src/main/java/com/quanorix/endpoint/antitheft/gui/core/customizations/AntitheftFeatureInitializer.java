/*
 * Registers the anti-theft feature's components with the service framework at start-up and reports
 * success. It adds core modules for anti-theft, proactive protection, uninstall protection, siren,
 * wipe and device location, plus SIM matching on older Android releases. It then adds a
 * daily-statistics source, two GUI modules, two settings key classes and a SIM state debug
 * monitor. Only the SIM-matching step is conditional, and init always returns true.
 */
package com.quanorix.endpoint.antitheft.gui.core.customizations;

import android.os.Build;

import com.quanorix.antitheftcore.core.modules.SirenModule;
import com.quanorix.antitheftcore.core.modules.UninstallProtectionModule;
import com.quanorix.antitheftcore.core.modules.WipeModule;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.antitheftcore.modules.EndpointAntitheftModule;
import com.quanorix.antitheftcore.modules.EndpointProactiveProtectionModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsServiceModule;
import com.quanorix.commoncore.core.debug.SimStateDebugMonitor;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.endpoint.antitheft.core.modules.DailyStatisticsModule;
import com.quanorix.endpoint.antitheft.core.modules.EndpointAntitheftSimMatchingModule;
import com.quanorix.endpoint.antitheft.core.modules.EndpointDeviceLocationModule;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.endpoint.antitheft.gui.core.guimodules.AntitheftGuiModule;
import com.quanorix.endpoint.antitheft.gui.core.guimodules.AntitheftStatusGuiModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;

public class AntitheftFeatureInitializer extends AbstractFeature {

	@Override
	public boolean init() {
		final ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);

		modulesManager.registerCoreModule(new EndpointAntitheftModule());
		modulesManager.registerCoreModule(new EndpointProactiveProtectionModule());
		modulesManager.registerCoreModule(new UninstallProtectionModule());
		modulesManager.registerCoreModule(new SirenModule());
		modulesManager.registerCoreModule(new WipeModule());
		modulesManager.registerCoreModule(new EndpointDeviceLocationModule());
		// On API level 28 this check is false and the module is registered; on level 29 (Q) or
		// newer it is skipped.
		if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.Q)) {
			// Module is unused on Android 10 and above
			modulesManager.registerCoreModule(new EndpointAntitheftSimMatchingModule());
		}

		// Daily statistics go through the lifetime component's own registry, not through the
		// modules manager used above.
		final DailyStatisticsServiceModule dstServiceModule
		        = ApplicationComponents.getLifeTimeComponent(DailyStatisticsServiceModule.class);
		dstServiceModule.registerDailyStatistics(new DailyStatisticsModule());

		// GUI modules use registerGuiModule, kept apart from the core modules registered earlier.
		modulesManager.registerGuiModule(new AntitheftStatusGuiModule());
		modulesManager.registerGuiModule(new AntitheftGuiModule());

		final SettingsServiceModule settingsServiceModule = ServiceModulesManager.get(SettingsServiceModule.class);
		settingsServiceModule.registerSettingsClass(SettingKey.class);
		settingsServiceModule.registerSettingsClass(AntitheftSettingKey.class);

		ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class)
				.registerDebugMonitor(SimStateDebugMonitor.class);

		return true;
	}

}
