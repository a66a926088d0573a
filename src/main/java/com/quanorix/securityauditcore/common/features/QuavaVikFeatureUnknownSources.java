/*
 * Audits whether installing apps from unknown sources is allowed: a refresh reports an issue when
 * SystemSettings says it is enabled. Changes are watched through one settings observer tied to
 * EventCode.UNKNOWN_SOURCES_SETTING_CHANGED. The base class adds or removes it through
 * refreshFeatureObserver as the feature is activated or deactivated.
 */
package com.quanorix.securityauditcore.common.features;

import android.database.ContentObserver;

import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.securityauditcore.common.EventCode;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * Detects device audit status for "Allow installing apps from unknown sources" option.
 */
public class QuavaVikFeatureUnknownSources extends QuavaVikFeatureBase
{
	public ContentObserver m_settingsObserver;

	public QuavaVikFeatureUnknownSources()
	{
		super(SettingKey.DEVICE_AUDIT_UNKNOWN_SOURCES_ACTIVE);
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		return new SimpleQuavaVikItemStatus(SystemSettings.isInstallFromUnknownSourcesEnabled());
	}

	@Override
	public void registerFeatureObserver()
	{
		// Skips registration when an observer already exists, so refreshFeatureObserver can run
		// repeatedly without stacking observers.
		if(m_settingsObserver == null)
		{
			m_settingsObserver = SystemSettings.registerSettingsObserver(1,
					EventCode.UNKNOWN_SOURCES_SETTING_CHANGED);
		}
	}

	@Override
	public void unregisterFeatureObserver()
	{
		if(m_settingsObserver != null)
		{
			SystemSettings.unregisterSettingsObserver(m_settingsObserver);
			// Cleared so that a later activation registers a new observer.
			m_settingsObserver = null;
		}
	}
}
