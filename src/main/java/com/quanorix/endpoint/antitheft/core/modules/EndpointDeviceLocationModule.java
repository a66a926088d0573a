/*
 * Extends device location handling so that the system location mode is saved, forced and restored
 * alongside the GPS and Wi-Fi state the base class manages. saveOriginalGpsWifiState must run
 * before tryEnforceLocationServices. Otherwise restore writes back the field's default of 0
 * instead of the previous mode.
 */
package com.quanorix.endpoint.antitheft.core.modules;

import android.provider.Settings;

import com.quanorix.commoncore.androidapi.LocationServices;
import com.quanorix.commoncore.core.module.modules.DeviceLocationModule;
import com.quanorix.framework.components.ApplicationComponents;

public class EndpointDeviceLocationModule extends DeviceLocationModule
{
	public int m_originalLocationMode;

	/** {@inheritDoc} */
	@Override
	public void restoreOriginalGpsWifiState()
	{
		super.restoreOriginalGpsWifiState();
		ApplicationComponents.getAndroidApi(LocationServices.class).setLocationMode(m_originalLocationMode);
	}

	/** {@inheritDoc} */
	@Override
	public void saveOriginalGpsWifiState()
	{
		super.saveOriginalGpsWifiState();

		m_originalLocationMode = ApplicationComponents.getAndroidApi(LocationServices.class).getLocationMode();
	}

	/** {@inheritDoc} */
	@Override
	public void tryEnforceLocationServices()
	{
		// Switches to high accuracy before the base class enforcement runs.
		ApplicationComponents.getAndroidApi(LocationServices.class).setLocationMode(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
		super.tryEnforceLocationServices();
	}
}
