package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.QuavaVikMemoryStatus;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;

public class QuavaVikFeatureMemory extends QuavaVikFeatureBase
{
	public QuavaVikFeatureMemory()
	{
		super(SettingKey.DEVICE_AUDIT_MEMORY_ACTIVE);
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		// A new status on each refresh from total and free internal storage; the base class
		// reports a change only when free space crosses the threshold.
		return new QuavaVikMemoryStatus(StorageUtils.getTotalInternalStorageSize(), StorageUtils.getFreeInternalStorageSize());
	}

	@Override
	public void registerFeatureObserver()
	{
		// Status fetched once per access, so no observer needed at the moment.
	}

	@Override
	public void unregisterFeatureObserver()
	{
		// Status fetched once per access, so no observer needed at the moment.
	}
}
