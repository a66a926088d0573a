/*
 * Reads one numeric flag from a struct node of the endpoint product config and, only when that
 * node exists, registers a version-check core module together with its GUI module for the RUNNING
 * mode. A nonzero flag selects the Google Play check module, while zero or an absent entry
 * (default 0L) selects the repository module. init reports success in both cases.
 */
package com.quanorix.endpoint.core.customizations;

import com.quanorix.commoncore.core.module.modules.repository.EsetRepositoryV3Module;
import com.quanorix.commoncore.core.module.modules.versioncheck.GooglePlayVersionCheckModule;
import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.gui.guimodules.VersionCheckGuiModule;

public class VersionCheckInitializer extends ApplicationFeature
{
	@Override
	public boolean init()
	{
		StandardEsetXmlData.EsetXmlNode node = EndpointProductConfig.getInstance().getStructNode("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8");
		// With no node, neither the core module nor the GUI module is registered, and init still
		// returns true.
		if (node != null)
		{
			long value = node.getLongNode("b8a0e0fc-81c7-4905-be8a-cb7a689ad585", 0L).longValue();

			boolean useGooglePlayVersionCheck = value != 0;
			RestrictedInitializer initializer = forModes(CommonApplicationMode.RUNNING);
			initializer.registerCoreModules(useGooglePlayVersionCheck ? GooglePlayVersionCheckModule.class : EsetRepositoryV3Module.class);
			initializer.registerGuiModules(VersionCheckGuiModule.class);
		}

		return true;
	}
}
