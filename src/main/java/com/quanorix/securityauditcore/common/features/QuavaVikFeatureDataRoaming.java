/*
 * Audits data roaming on devices that support a SIM card: a refresh reports an issue when the
 * subscriber module says data roaming is on. While the feature is active it holds two watchers, a
 * system settings observer tied to EventCode.ROAMING_STATE_CHANGED and a cellular network state
 * listener. Both are created and released together through the base class's
 * refreshFeatureObserver.
 */
package com.quanorix.securityauditcore.common.features;

import android.database.ContentObserver;

import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.securityauditcore.androidapi.CellularNetworkStateListener;
import com.quanorix.securityauditcore.common.EventCode;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

public class QuavaVikFeatureDataRoaming extends QuavaVikFeatureBase
{
	public ContentObserver m_settingsObserver;
	public CellularNetworkStateListener m_phoneStateListener;

	public QuavaVikFeatureDataRoaming()
	{
		super(SettingKey.DEVICE_AUDIT_DATA_ROAMING_ACTIVE);
	}

	@Override
	public boolean isAvailable()
	{
		return AvailableFeatureHelper.isSimCardSupported();
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		return new SimpleQuavaVikItemStatus(AndroidApiServiceManager.get(SubscriberIdentityModule.class).isDataRoaming());
	}

	@Override
	public void registerFeatureObserver()
	{
		// Each watcher is checked on its own, so a call after a partial registration creates only
		// the one still missing.
		if(m_settingsObserver == null)
		{
			m_settingsObserver = SystemSettings.registerSettingsObserver(3, EventCode.ROAMING_STATE_CHANGED);
		}

		if(m_phoneStateListener == null)
		{
			m_phoneStateListener = new CellularNetworkStateListener();
			m_phoneStateListener.startListening();
		}
	}

	@Override
	public void unregisterFeatureObserver()
	{
		// Both fields are nulled after release, so the next registration rebuilds them and does
		// not reuse stopped instances.
		if(m_settingsObserver != null)
		{
			SystemSettings.unregisterSettingsObserver(m_settingsObserver);
			m_settingsObserver = null;
		}

		if(m_phoneStateListener != null)
		{
			m_phoneStateListener.stopListening();
			m_phoneStateListener = null;
		}
	}
}
