/*
 * Audits cellular roaming: the feature is available only when a phone is available, and a refresh
 * reports an issue when the subscriber module says the device is roaming. The base class calls
 * registerFeatureObserver or unregisterFeatureObserver from refreshFeatureObserver, depending on
 * whether the feature is active. Between those calls this class keeps one network state listener.
 */
package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.securityauditcore.androidapi.CellularNetworkStateListener;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

public class QuavaVikFeatureCellularRoaming extends QuavaVikFeatureBase
{
	public CellularNetworkStateListener m_phoneStateListener;

	public QuavaVikFeatureCellularRoaming()
	{
		super(SettingKey.DEVICE_AUDIT_CELLULAR_ROAMING_ACTIVE);
	}

	@Override
	public boolean isAvailable()
	{
		return AvailableFeatureHelper.isPhoneAvailable();
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		return new SimpleQuavaVikItemStatus(AndroidApiServiceManager.get(SubscriberIdentityModule.class).isRoaming());
	}

	@Override
	public void registerFeatureObserver()
	{
		// The null check stops repeated registrations from starting a second listener.
		if(m_phoneStateListener == null)
		{
			m_phoneStateListener = new CellularNetworkStateListener();
			m_phoneStateListener.startListening();
		}
	}

	@Override
	public void unregisterFeatureObserver()
	{
		if(m_phoneStateListener != null)
		{
			m_phoneStateListener.stopListening();
			// Clearing the field lets a later registration create and start a fresh listener.
			m_phoneStateListener = null;
		}
	}
}
