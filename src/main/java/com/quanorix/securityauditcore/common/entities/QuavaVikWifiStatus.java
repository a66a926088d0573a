/*
 * Wraps a Wi-Fi security lookup and reports an issue only when the device is connected to a
 * network whose security type is OPEN or WEP.
 */
package com.quanorix.securityauditcore.common.entities;

import com.quanorix.commoncore.androidapi.wifi.WifiSecurityResult;
import com.quanorix.commoncore.androidapi.wifi.WifiSecurityType;

public class QuavaVikWifiStatus implements IQuavaVikFeatureStatus
{
	public WifiSecurityResult m_securityResult;

	public QuavaVikWifiStatus(WifiSecurityResult securityResult)
	{
		m_securityResult = securityResult;
	}

	/**
	 * A null result gives a null SSID, which isConnected reads as not connected, so there is no
	 * issue.
	 */
	public final String getSSID()
	{
		return m_securityResult == null ? null : m_securityResult.getSSID();
	}

	public WifiSecurityType getWifiSecurityType()
	{
		// Returns UNKNOWN when there is no result, so that case never matches OPEN or WEP.
		return m_securityResult == null ? WifiSecurityType.UNKNOWN : m_securityResult.getSecurityType();
	}

	public boolean isConnected()
	{
		return getSSID() != null;
	}

	@Override
	public boolean isIssue()
	{
		return isConnected() && (getWifiSecurityType() == WifiSecurityType.OPEN || getWifiSecurityType() == WifiSecurityType.WEP);
	}
}
