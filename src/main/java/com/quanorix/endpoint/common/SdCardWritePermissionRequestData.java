/*
 * Holds the storage named in an SD card write request, plus client data and an operation number
 * that are set after construction.
 */
package com.quanorix.endpoint.common;

import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.Serialized;

public class SdCardWritePermissionRequestData
{
	public final String m_storageRequested;
	/**
	 * Stays null until setClientData wraps a value in Serialized; m_clientOperation likewise stays
	 * 0 until it is set.
	 */
	public Serialized<?> m_clientData;
	public int m_clientOperation;

	public SdCardWritePermissionRequestData(String storageRequested)
	{
		m_storageRequested = storageRequested;
	}

	/**
	 * The cast is unchecked, so the caller's T must match the type stored by setClientData, or a
	 * ClassCastException appears where the value is used.
	 */
	public <T extends ISerializable> Serialized<T> getClientData()
	{
		return (Serialized<T>) m_clientData;
	}

	public int getClientOperation()
	{
		return m_clientOperation;
	}

	public String getStorageRequested()
	{
		return m_storageRequested;
	}

	public void setClientData(ISerializable data)
	{
		m_clientData = new Serialized<>(data);
	}

	public void setClientOperation(int operation)
	{
		m_clientOperation = operation;
	}
}
