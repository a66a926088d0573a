/*
 * Holds one issue flag for features whose check reduces to a single boolean.
 */
package com.quanorix.securityauditcore.common.entities;

public class SimpleQuavaVikItemStatus implements IQuavaVikFeatureStatus
{
	public boolean m_isIssue;

	public SimpleQuavaVikItemStatus(boolean isIssue){
		this(isIssue, true);
	}

	@Override
	public boolean isIssue()
	{
		return m_isIssue;
	}

	/**
	 * When representManufacturer is false the flag is inverted; for example, (true, false) stores
	 * false. The one-argument constructor passes true, so it keeps the value unchanged.
	 */
	public SimpleQuavaVikItemStatus(boolean isIssue, boolean representManufacturer)
	{
		if(!representManufacturer)
		{
			if(!isIssue)
			{
				isIssue = true;
			}
			else
			{
				isIssue = false;
			}
		}
		m_isIssue = isIssue;
	}
}
