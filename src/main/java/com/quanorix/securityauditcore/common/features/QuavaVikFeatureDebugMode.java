/*
 * Audits the developer/debug mode setting: a refresh reports an issue when SystemSettings says
 * debug mode is enabled, and the flag is not inverted. While the feature is active it keeps one
 * settings observer tied to EventCode.DEBUG_MODE_SETTING_CHANGED.
 */
package com.quanorix.securityauditcore.common.features;

import android.database.ContentObserver;

import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.securityauditcore.common.EventCode;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * Detects device audit status for "developer/debug mode" settings.
 */
public class QuavaVikFeatureDebugMode extends QuavaVikFeatureBase
{
	public ContentObserver m_settingsObserver;

	public QuavaVikFeatureDebugMode()
	{
		super(SettingKey.DEVICE_AUDIT_DEBUG_MODE_ACTIVE);
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		return new SimpleQuavaVikItemStatus(SystemSettings.isDebugModeEnabled());
	}

	@Override
	public void registerFeatureObserver()
	{
		if(m_settingsObserver == null)
		{
			// Registers only once per instance; a repeated call while the feature is active is
			// skipped.
			m_settingsObserver = SystemSettings.registerSettingsObserver(2,
					EventCode.DEBUG_MODE_SETTING_CHANGED);
		}
	}

	@Override
	public void unregisterFeatureObserver()
	{
		if(m_settingsObserver != null)
		{
			SystemSettings.unregisterSettingsObserver(m_settingsObserver);
			// Nulling the field allows a new observer to be registered once the feature is
			// reactivated.
			m_settingsObserver = null;
		}
	}
}
