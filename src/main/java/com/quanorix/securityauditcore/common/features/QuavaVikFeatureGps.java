package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.androidapi.location.LocationServicesHelper;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

public class QuavaVikFeatureGps extends QuavaVikFeatureBase
{
	public QuavaVikFeatureGps()
	{
		super(SettingKey.DEVICE_AUDIT_GPS_ACTIVE);
	}

	@Override
	public boolean isAvailable()
	{
		// When isGpsAvailable() is false the feature is never active, whatever the setting.
		return LocationServicesHelper.isGpsAvailable();
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		// Inverted: GPS switched off is the issue, GPS on is not.
		return new SimpleQuavaVikItemStatus(LocationServicesHelper.isGpsEnabled(),false);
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
