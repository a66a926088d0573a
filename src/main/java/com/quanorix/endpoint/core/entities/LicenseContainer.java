/*
 * Describes one named license container of a given type, with a back-reference to the pool that
 * holds it. ContainerType pairs each type with the text tag used for it, and parse turns such a
 * tag back into a type. Two containers are equal when both type and name match; the parent pool
 * plays no part in equality.
 */
package com.quanorix.endpoint.core.entities;

public class LicenseContainer
{
	public ContainerType m_containerType = ContainerType.BUSINESS_ACCOUNT;
	public String m_containerName = "";
	public LicensePool m_parentLicensePool;


	public enum ContainerType
	{
		BUSINESS_ACCOUNT("ACCOUNT"),
		COMPANY("COMPANY"),
		SITE("SITE"),
		MSP_COMPANY("MSP_COMPANY"),
		/**
		 * The tag differs from the constant name here, so parse needs "MSP_CUSTOMER" to yield
		 * MSP_CLIENT.
		 */
		MSP_CLIENT("MSP_CUSTOMER"),
		SECURITY_ADMIN("SECURITY_ADMIN");

		ContainerType(String tag)
		{
			m_tag = tag;
		}

		public String m_tag;

		/**
		 * Linear scan over the constants that falls back to BUSINESS_ACCOUNT for an unknown or
		 * null tag. For example, "SITE" gives SITE, and "CLIENT" gives BUSINESS_ACCOUNT.
		 */
		public static ContainerType parse(String tag)
		{
			ContainerType type = BUSINESS_ACCOUNT;

			for (ContainerType value : values())
			{
				if (value.m_tag.equals(tag))
				{
					type = value;
					break;
				}
			}

			return type;
		}
	}

	public LicenseContainer(String containerName, ContainerType containerType, LicensePool parentLicensePool)
	{
		m_containerName = containerName;
		m_containerType = containerType;
		m_parentLicensePool = parentLicensePool;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equals = false;

		if (this == obj)
		{
			equals = true;
		}
		else
		{
			if (obj instanceof LicenseContainer)
			{
				LicenseContainer other = (LicenseContainer) obj;

				if (m_containerType == other.m_containerType && m_containerName.equals(other.m_containerName))
				{
					equals = true;
				}
			}
		}

		return equals;
	}

	public String getContainerName()
	{
		return m_containerName;
	}

	public ContainerType getContainerType()
	{
		return m_containerType;
	}

	public LicensePool getParentLicensePool()
	{
		return m_parentLicensePool;
	}
}
