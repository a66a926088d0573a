/*
 * Wires antiphishing into the endpoint. While the application runs, it registers a factory-built
 * antiphishing core module with three components, along with supporting core modules, a debug
 * monitor, daily statistics and the GUI module. The setting keys are registered outside that mode
 * restriction, and getUpdaters supplies the endpoint antiphishing updater.
 */
package com.quanorix.endpoint.core;

import com.quanorix.antiphishingcore.core.components.AntiphishingAccessibilityComponent;
import com.quanorix.antiphishingcore.core.components.AntiphishingBrowserHistoryComponent;
import com.quanorix.antiphishingcore.core.components.AntiphishingBuiltInComponent;
import com.quanorix.antiphishingcore.core.modules.AntiphishingHistoryDatabaseModule;
import com.quanorix.antiphishingcore.core.modules.AntiphishingModule;
import com.quanorix.antiphishingcore.core.modules.DailyStatisticsModule;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.antiphishingcore.core.tasks.AntiphishingDebugMonitor;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionUpdaterModule;
import com.quanorix.commoncore.modules.EndpointAntiphishingModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.IFeatureUpdater;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.endpoint.antiphishing.gui.modules.EndpointAntiphishingGuiModule;
import com.quanorix.endpoint.antiphishing.gui.modules.UnprotectedBrowsersBlockingModule;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.update.EndpointAntiphishingUpdater;

import java.util.Arrays;
import java.util.List;

public class EndpointAntiphishingFeatureInitializer extends ApplicationFeature
{
	@Override
	public List<IFeatureUpdater> getUpdaters()
	{
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove updaters from
		// it.
		return Arrays.asList(new IFeatureUpdater[]{new EndpointAntiphishingUpdater()});
	}

	@Override
	public boolean init()
	{
		RestrictedInitializer modeInit = forModes(CommonApplicationMode.RUNNING);

		// Because the module is built through a factory, the setting default below is applied only
		// when the factory's create runs.
		modeInit.registerCoreModule(new Utils.Factory<ICoreModule>()
		{
			@Override
			public ICoreModule create()
			{
				// The default for ANTIPHISHING_ACTIVE comes from the product config. It is set
				// before the module is constructed, so it is already in place once the module and
				// its components exist.
				SettingKey.ANTIPHISHING_ACTIVE.setDefaultValue(EndpointProductConfig.getInstance().ANTIPHISHING_ACTIVE);

				AntiphishingModule antiphishingModule = new EndpointAntiphishingModule();
				// Components are added in this order. The returned object is the
				// EndpointAntiphishingModule subclass, typed as AntiphishingModule.
				antiphishingModule.addComponent(new AntiphishingAccessibilityComponent());
				antiphishingModule.addComponent(new AntiphishingBrowserHistoryComponent());
				antiphishingModule.addComponent(new AntiphishingBuiltInComponent());
				return antiphishingModule;
			}
		});

		modeInit.registerCoreModules(
				AntiphishingHistoryDatabaseModule.class,
				UnprotectedBrowsersBlockingModule.class,
				BrowserPrescriptionUpdaterModule.class
			);

		modeInit.registerDebugMonitors(AntiphishingDebugMonitor.class);

		modeInit.registerDailyStatistics(new DailyStatisticsModule());

		modeInit.registerGuiModules(EndpointAntiphishingGuiModule.class);

		// Called on the feature itself rather than on modeInit, so the setting keys are registered
		// regardless of application mode.
		registerSettings(SettingKey.class);

		return true;
	}
}
