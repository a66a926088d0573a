/*
 * Registers every component of the antispam feature on the initializer obtained for the RUNNING
 * application mode, then reports success. The antispam and log core modules and both GUI modules
 * are registered as factories whose create calls go through the public create methods below, so a
 * subclass that overrides one of those methods changes what gets registered. The UI module, call
 * receiver and debug monitor are registered by class, and the daily statistics module as a ready
 * instance. The setting keys are registered on the feature itself, not through the restricted
 * initializer.
 */
package com.quanorix.antispamgui.core.customizations;

import com.quanorix.antispamcore.core.broadcast.AntispamCallReceiver;
import com.quanorix.antispamcore.core.debug.CallBlockDebugMonitor;
import com.quanorix.antispamcore.core.modules.AntispamLogsModule;
import com.quanorix.antispamcore.core.modules.AntispamModule;
import com.quanorix.antispamcore.core.modules.AntispamUIModule;
import com.quanorix.antispamcore.core.modules.DailyStatisticsModule;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.antispamgui.antispam.entities.AntispamPermissions;
import com.quanorix.antispamgui.gui.guimodules.AntispamNotificationsGuiModule;
import com.quanorix.antispamgui.gui.guimodules.AntispamStatusGuiModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.core.library.Utils;

public class AntispamFeatureInitializer extends ApplicationFeature {

	@Override
	public boolean init() {
		// Every registration except the settings is made on this one initializer, so all of them
		// share the RUNNING mode restriction.
		RestrictedInitializer ri = forModes(CommonApplicationMode.RUNNING);

		ri.registerCoreModule(new Utils.Factory<AntispamModule>() {

			@Override
			public AntispamModule create() {
				return createAntispamModule();
			}
		});

		ri.registerCoreModule(new Utils.Factory<AntispamLogsModule>() {
			@Override
			public AntispamLogsModule create() {
				return createAntispamLogsModule();
			}
		});

		ri.registerCoreModules(AntispamUIModule.class);

		ri.registerGuiModule(new Utils.Factory<AntispamNotificationsGuiModule>() {
			@Override
			public AntispamNotificationsGuiModule create() {
				return createAntispamNotificationsGuiModule();
			}
		});

		ri.registerGuiModule(new Utils.Factory<AntispamStatusGuiModule>() {
			@Override
			public AntispamStatusGuiModule create() {
				return createAntispamStatusGuiModule();
			}
		});


		ri.registerBroadcastReceivers(AntispamCallReceiver.class);

		ri.registerDebugMonitors(CallBlockDebugMonitor.class);

		ri.registerDailyStatistics(new DailyStatisticsModule());

		// settings
		registerSettings(SettingKey.class);

		// Returns true on every call; none of the registration steps above can change the result.
		return true;
	}

	public AntispamModule createAntispamModule() {
		return new AntispamModule();
	}

	public AntispamLogsModule createAntispamLogsModule() {
		return new AntispamLogsModule();
	}

	/**
	 * The full descriptor list and the contacts descriptor are passed separately, because the
	 * module decides the contacts permission with an extra per-rule check.
	 */
	public AntispamNotificationsGuiModule createAntispamNotificationsGuiModule() {
		return new AntispamNotificationsGuiModule(
				AntispamPermissions.PERMISSION_FEATURE,
				AntispamPermissions.getAntispamPermissionDescriptors(),
				AntispamPermissions.PERMISSION_READ_CONTACTS);
	}

	public AntispamStatusGuiModule createAntispamStatusGuiModule() {
		return new AntispamStatusGuiModule(AntispamPermissions.PERMISSION_FEATURE);
	}

}
