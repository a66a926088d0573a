/*
 * Extends the shared antivirus initializer with endpoint modules. After the base init runs, it
 * registers the notification and status GUI modules for all modes. For the running mode only, it
 * registers the threat-blocking, endpoint antivirus and external media core modules, their GUI
 * modules and an external media debug monitor.
 */
package com.quanorix.endpoint.core;

import com.quanorix.antivirus.EndpointAntivirusModule;
import com.quanorix.antivirus.EndpointAntivirusStatusGuiModule;
import com.quanorix.antivirus.externalmedia.EndpointExternalMediaGuiModule;
import com.quanorix.antivirusgui.core.customizations.AntivirusInitializer;
import com.quanorix.antivirusgui.gui.guimodules.AntivirusNotificationsGuiModule;
import com.quanorix.antivirusgui.gui.guimodules.AntivirusStatusGuiModule;
import com.quanorix.appcontrolcore.core.modules.UnresolvedThreatsBlockingModule;
import com.quanorix.commoncore.common.UpdaterConfigurationFactoryBase;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.endpoint.gui.guimodules.EndpointAntivirusSettingsGuiModule;
import com.quanorix.externalmedia.ExternalMediaDetectionModule;
import com.quanorix.externalmedia.ExternalMediaMonitor;
import com.quanorix.externalmedia.ExternalMediaResolverModule;

public class EndpointAntivirusInitializer extends AntivirusInitializer
{
	/**
	 * The updater configuration factory is passed straight to the base initializer.
	 */
	public EndpointAntivirusInitializer(UpdaterConfigurationFactoryBase UpdaterConfigurationFactoryBase)
	{
		super(UpdaterConfigurationFactoryBase);
	}

	@Override
	public boolean init()
	{
		// The base result is ignored, so init reports true however the base init ends.
		super.init();

		forAllModes().registerGuiModules(AntivirusNotificationsGuiModule.class, AntivirusStatusGuiModule.class);

		RestrictedInitializer initializer = forModes(CommonApplicationMode.RUNNING);

		// These are registered only for CommonApplicationMode.RUNNING, so they are absent in other
		// modes, unlike the two GUI modules registered above.
		initializer.registerCoreModules(UnresolvedThreatsBlockingModule.class, EndpointAntivirusModule.class, ExternalMediaDetectionModule.class, ExternalMediaResolverModule.class);
		initializer.registerGuiModules(EndpointExternalMediaGuiModule.class, EndpointAntivirusSettingsGuiModule.class, EndpointAntivirusStatusGuiModule.class);
		initializer.registerDebugMonitors(ExternalMediaMonitor.class);

		return true;
	}
}
