/*
 * Maps each audited device feature to a handler object that runs its checks. Each constant builds
 * its handler once, when the enum class is initialised. Every caller of getHandler on the same
 * constant therefore works with the same instance and shares its cached last status and its
 * registered observers.
 */
package com.quanorix.securityauditcore.common.entities;

import com.quanorix.securityauditcore.common.features.QuavaVikFeatureBase;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureCellularRoaming;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureDataRoaming;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureDebugMode;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureDeviceIsRooted;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureEncryption;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureGps;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureLocationServices;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureMemory;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureNfc;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureUnknownSources;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureWifi;

public enum QuavaVikFeature
{
	WIFI_CONNECTION(new QuavaVikFeatureWifi()),
	GPS(new QuavaVikFeatureGps()),
	LOCATION_SERVICES(new QuavaVikFeatureLocationServices()),
	MEMORY(new QuavaVikFeatureMemory()),
	DATA_ROAMING(new QuavaVikFeatureDataRoaming()),
	CELLULAR_ROAMING(new QuavaVikFeatureCellularRoaming()),
	UNKNOWN_SOURCES(new QuavaVikFeatureUnknownSources()),
	DEBUG_MODE(new QuavaVikFeatureDebugMode()),
	NFC(new QuavaVikFeatureNfc()),
	ENCRYPTION(new QuavaVikFeatureEncryption()),
	DEVICE_IS_ROOTED(new QuavaVikFeatureDeviceIsRooted());

	/**
	 * Set at construction, and each constant receives a different QuavaVikFeatureBase subclass.
	 */
	public QuavaVikFeatureBase m_featureHandler;

	QuavaVikFeature(QuavaVikFeatureBase featureHandler)
	{
		m_featureHandler = featureHandler;
	}

	/**
	 * Returns the shared handler, on which callers then invoke refreshAuditStatus, setActive or
	 * refreshFeatureObserver.
	 */
	public QuavaVikFeatureBase getHandler()
	{
		return m_featureHandler;
	}
}
