/*
 * Groups license containers and license descriptors under one pool identifier, appending each to
 * its own list in call order. The getters hand out the live lists, so any change a caller makes to
 * them shows up in the pool.
 */
package com.quanorix.endpoint.core.entities;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;

import java.util.LinkedList;

public class LicensePool
{
	public LinkedList<LicenseContainer> m_containers = new LinkedList<LicenseContainer>();
	public LinkedList<ECPLicenseDescriptor> m_licenses = new LinkedList<ECPLicenseDescriptor>();
	public String m_poolIdentifier = "";

	public LicensePool(String poolIdentifier)
	{
		m_poolIdentifier = poolIdentifier;
	}

	public void addContainer(LicenseContainer container)
	{
		m_containers.add(container);
	}

	public void addLicense(ECPLicenseDescriptor license)
	{
		m_licenses.add(license);
	}

	/**
	 * Returns the first container added with the given type, or null when none matches. A later
	 * container of the same type is never returned.
	 */
	public LicenseContainer getContainer(LicenseContainer.ContainerType containerType)
	{
		LicenseContainer container = null;

		for (LicenseContainer iter : m_containers)
		{
			if (iter.getContainerType() == containerType)
			{
				container = iter;
				break;
			}
		}

		return container;
	}

	public LinkedList<LicenseContainer> getContainers()
	{
		return m_containers;
	}

	public LinkedList<ECPLicenseDescriptor> getLicenses()
	{
		return m_licenses;
	}

	public String getPoolIdentifier()
	{
		return m_poolIdentifier;
	}
}
