package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * Defines properties and methods common to all device audit capable features:
 * <ul>
 * 	<li>current feature status</li>
 * 	<li>setting whether to retrieve feature status on each refresh</li>
 * 	<li>retrieving current feature status on request (i.e. synchronously with application's UI or services)</li>
 * 	<li>register and unregister callbacks to get feature status updates (i.e. asynchronously with other application components)</li>
 * </ul>
 */
public abstract class QuavaVikFeatureBase
{
	public IQuavaVikFeatureStatus m_lastAuditStatus;
	/**
	 * Starts true so the first refresh, or the first after a reset, reports a change.
	 */
	public boolean m_lastRefreshStatusChanged = true;
	public SettingKeyItem<Boolean> m_activationSettingKey;

	public QuavaVikFeatureBase(SettingKeyItem<Boolean> activationSettingKey)
	{
		m_activationSettingKey = activationSettingKey;
	}

	public IQuavaVikFeatureStatus getLastAuditStatus()
	{
		return m_lastAuditStatus;
	}

	public final boolean isActive()
	{
		// Reads the persisted setting on every call; both the setting and device availability must
		// hold.
		return SettingsHelper.get(m_activationSettingKey).booleanValue() && isAvailable();
	}

	public boolean isAuditStatusChanged()
	{
		return m_lastRefreshStatusChanged;
	}

	public boolean isIssue()
	{
		// False while inactive, even if a cached status still says issue.
		return isActive() && m_lastAuditStatus != null && m_lastAuditStatus.isIssue();
	}

	/**
	 * Forces retrieval of current (real time) feature status.<br>
	 * May be operation involving disk or network access (synchronous and potentially longer).
	 *
	 * @return Feature status based on current (non cached) data available.
	 */
	public IQuavaVikFeatureStatus refreshAuditStatus()
	{
		// Returned as a non-issue when no retrieval happens; the cached status and change flag
		// stay untouched in that case.
		IQuavaVikFeatureStatus auditStatus = new SimpleQuavaVikItemStatus(false);

		if(retrieveFeatureStatusOnRefresh())
		{
			auditStatus = refreshAuditStatusInternal();
			// Only isIssue() is compared, so detail changes such as different memory figures do
			// not count as a change.
			m_lastRefreshStatusChanged = m_lastAuditStatus == null || m_lastAuditStatus.isIssue() != auditStatus.isIssue();
			AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
			m_lastAuditStatus = auditStatus;
		}

		return auditStatus;
	}

	public abstract IQuavaVikFeatureStatus refreshAuditStatusInternal();

	/**
	 * Enables or disables underlying feature change status observer based on feature activation state.
	 */
	public void refreshFeatureObserver()
	{
		if(isActive())
		{
			registerFeatureObserver();
		}
		else
		{
			unregisterFeatureObserver();
		}
	}

	/**
	 * Registers feature status change listeners and observers.<br>
	 * Initiates asynchronous data retrieval and feature status updates (e.g. from Android APIs).
	 */
	public abstract void registerFeatureObserver();

	public void resetLastAuditStatus()
	{
		// A non-issue placeholder rather than null, so the next refresh compares against it.
		m_lastAuditStatus = new SimpleQuavaVikItemStatus(false);
		m_lastRefreshStatusChanged = true;
	}

	/**
	 * Whether refresh of the feature status means to retrieve latest data available.<br>
	 * When using only asynchronous status updates (e.g. from Android APIs), value may be false,
	 * or true if using asynchronous updates and perhaps synchronous data retrievals to check status (e.g. I/O operations to read file content).
	 *
	 * @return Whether sync feature status retrieval is supported.
	 */
	public boolean retrieveFeatureStatusOnRefresh()
	{
		return isActive();
	}

	public void setActive(boolean active)
	{
		// The setting is written first because refreshFeatureObserver() checks isActive(), which
		// reads it back.
		SettingsHelper.set(m_activationSettingKey, active);

		refreshFeatureObserver();

		if(!active)
		{
			resetLastAuditStatus();
		}
	}

	public boolean isAvailable()
	{
		return true;
	}

	/**
	 * Unregisters all feature status change listeners and observers.<br>
	 * Stops any asynchronous data retrieval and feature status updates.
	 */
	public abstract void unregisterFeatureObserver();
}
