/*
 * Registers a DeviceOwner API module built with AdminReceiver for every application mode, then
 * returns whatever the base ApplicationFeature init reports.
 */
package com.quanorix.endpoint.core;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;

public class DeviceOwnerFeatureInitializer extends ApplicationFeature
{
	@Override
	public boolean init()
	{
		RestrictedInitializer cmInit = forAllModes();
		cmInit.registerAndroidApiModule(DeviceOwner.class, new DeviceOwner(AdminReceiver.class));

		return super.init();
	}
}
