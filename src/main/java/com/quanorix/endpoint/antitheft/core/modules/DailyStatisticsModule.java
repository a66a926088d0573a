/*
 * Reports the anti-theft settings in the daily statistics under category "AT", with the anti-theft
 * active flag as the parent enabled state. The SIM matching entries are added as premium settings
 * and only on devices with a removable SIM card. The trusted SIM and trusted friend entries pass
 * the lists read from settings, where the other entries pass setting keys.
 */
package com.quanorix.endpoint.antitheft.core.modules;

import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * @see DailyStatistics
 */
public class DailyStatisticsModule extends DailyStatistics
{
	@Override
	public void buildDailyStatistics(DailyStatisticsBuilder builder)
	{
		String antitheftCategory = "AT";

		builder.setCategory(antitheftCategory);
		builder.addSetting("AT", AntitheftSettingKey.ANTITHEFT_ACTIVE);
		builder.setParentEnabled(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE));

		// Without a removable SIM, both SIM entries are left out of the report entirely.
		if (AvailableFeatureHelper.isRemovableSimCard()) {
			builder.addPremiumSetting("Sim Matching", AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING);
			builder.addPremiumSetting("Trusted Sim count", SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST));
		}

		builder.addSetting("Trusted Friend count", SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST));
		builder.addSetting("SMS Commands", SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS);
	}
}
