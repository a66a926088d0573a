/*
 * Pairs the Fragment that asks for SD card write access with its request data. It is the parameter
 * type of the REQUEST_PERMISSIONS_SD_CARD command.
 */
package com.quanorix.endpoint.common;

import androidx.fragment.app.Fragment;

public class SdCardWritePermissionRequest
{
	public final Fragment m_caller;
	public final SdCardWritePermissionRequestData m_requestData;

	public SdCardWritePermissionRequest(Fragment fragmentCaller, SdCardWritePermissionRequestData requestData)
	{
		m_caller = fragmentCaller;
		m_requestData = requestData;
	}

	public Fragment getCaller()
	{
		return m_caller;
	}

	public SdCardWritePermissionRequestData getRequestData()
	{
		return m_requestData;
	}
}
