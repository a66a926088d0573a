package com.quanorix.securityauditcore.common.features;

import com.quanorix.commoncore.androidapi.Nfc;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditcore.common.entities.SimpleQuavaVikItemStatus;

/**
 * Status is read on each refresh; no observer is registered.
 */
public class QuavaVikFeatureNfc extends QuavaVikFeatureBase
{
	public QuavaVikFeatureNfc()
	{
		super(SettingKey.DEVICE_AUDIT_NFC_ACTIVE);
	}

	@Override
	public boolean isAvailable()
	{
		// NFC availability decides whether the feature can be active at all.
		return AndroidApiServiceManager.get(Nfc.class).isAvailable();
	}

	@Override
	public IQuavaVikFeatureStatus refreshAuditStatusInternal()
	{
		// NFC being enabled is itself the issue.
		return new SimpleQuavaVikItemStatus(AndroidApiServiceManager.get(Nfc.class).isEnabled());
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
