package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.androidapi.location.LocationServicesHelper;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * Resolves location services availability and status.
 */
public class QuavaVikFeatureLocationServices extends QuavaVikFeatureBase
{
	public QuavaVikFeatureLocationServices()
	{
		super(SettingKey.DEVICE_AUDIT_LOCATION_SERVICES_ACTIVE);
	}

	@Override
	public boolean isAvailable()
	{
		// When network location is unavailable, isActive() stays false regardless of the setting.
		return LocationServicesHelper.isNetworkLocationAvailable();
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		// Inverted: network location disabled is the issue, enabled is not.
		return new SimpleQuavaVikItemStatus(LocationServicesHelper.isNetworkLocationEnabled(), false);
	}

	@Override
	public void registerFeatureObserver()
	{
		// Status fetched once per access, so no observer needed at the moment.
	}

	@Override
	public void unregisterFeatureObserver()
	{
		// Status fetched once per access, so no observer needed at the moment.
	}
}
