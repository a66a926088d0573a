package com.quanorix.securityauditcore.common.entities;

public class QuavaVikMemoryStatus implements IQuavaVikFeatureStatus
{
	public long m_totalMemory;
	public long m_freeMemory;

	public QuavaVikMemoryStatus(long totalMemory, long freeMemory)
	{
		m_totalMemory = totalMemory;
		m_freeMemory = freeMemory;
	}

	public long getFreeMemory()
	{
		return m_freeMemory;
	}

	/**
	 * Double arithmetic, e.g. 512 MiB free of 2 GiB total gives 25.0; a zero total yields NaN or
	 * Infinity, not an exception.
	 */
	public double getPercentageFree()
	{
		return (100 * (double)m_freeMemory) / (double)m_totalMemory;
	}

	public long getTotalMemory()
	{
		return m_totalMemory;
	}

	@Override
	public boolean isIssue()
	{
		long quavaVikMemoryTreshold;
		// Exactly 1 GiB of total storage takes the 50 MB branch.
		if(m_totalMemory > 1024 * 1024 * 1024)
		{
			// device has more than 1GB storage - report issue, if free disk space is below 256MB
			quavaVikMemoryTreshold = 1024 * 1024 * 256;
		}
		else
		{
			// device has 1GB or less storage - report issue, if free disk space is below 50MB
			quavaVikMemoryTreshold = 1024 * 1024 * 50;
		}

		return getFreeMemory() < quavaVikMemoryTreshold;
	}
}
