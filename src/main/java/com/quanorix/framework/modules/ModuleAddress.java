/*
 * Holds a module's address string, which is set in the constructor.
 */
package com.quanorix.framework.modules;

public class ModuleAddress
{
	public String m_address;

	public ModuleAddress(String m_address)
	{
		this.m_address = m_address;
	}

	public String getAddress()
	{
		return m_address;
	}
}
