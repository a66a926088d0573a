package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * No isAvailable() override, so it is active whenever its setting is on.
 */
public class QuavaVikFeatureDeviceIsRooted extends QuavaVikFeatureBase
{

	public QuavaVikFeatureDeviceIsRooted()
	{
		super(SettingKey.DEVICE_AUDIT_DEVICE_IS_ROOTED);
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		// Unboxes the command result: a null result throws NullPointerException, a non-Boolean one
		// ClassCastException.
		boolean isDeviceRooted = (boolean)CommandHelper.send(CmdCode.IS_DEVICE_ROOTED).getResult();
		return new SimpleQuavaVikItemStatus(isDeviceRooted);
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
