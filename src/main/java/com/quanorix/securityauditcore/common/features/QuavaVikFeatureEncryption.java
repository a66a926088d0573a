package com.quanorix.securityauditcore.common.features;

import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * Status is read on each refresh; nothing is observed, so the observer hooks are empty.
 */
public class QuavaVikFeatureEncryption extends QuavaVikFeatureBase
{
	public QuavaVikFeatureEncryption()
	{
		super(SettingKey.DEVICE_AUDIT_ENCRYPTION_ACTIVE);
	}

	@Override
	public boolean isAvailable()
	{
		// Available only from API 14 (Ice Cream Sandwich) upward.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		// Passed inverted: an encrypted device is no issue, an unencrypted one is.
		return new SimpleQuavaVikItemStatus(ApplicationComponents.getAndroidApi(DeviceAdministrator.class).isDeviceEncrypted(), false);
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
