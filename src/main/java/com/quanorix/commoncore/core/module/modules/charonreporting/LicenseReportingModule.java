/*
 * Sends a license snapshot analytics action from the periodic refresh once setup is complete and
 * the stored due time has passed. tryTrackLicenseSnapshot compares LAST_SENT_LICENSE_SNAPSHOT with
 * the current time. trackLicenseSnapshot sends the action and stores the next due time in that
 * same key. The snapshot always holds the days since install and the license type. When a
 * non-trial premium feature set is active, it adds subscription, original-license, hashed id, NFR
 * and period or expiry details.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsConverter;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class LicenseReportingModule extends ModuleBase implements IDirectAccessModule
{
	@Override
	public Class<? extends IDirectAccessModule> getAccessApi()
	{
		return LicenseReportingModule.class;
	}

	public final AnalyticsProvider getAnalytics()
	{
		return getProvider(AnalyticsProvider.class);
	}

	public DateTimeProvider getDateTime()
	{
		return getProvider(DateTimeProvider.class);
	}


	/**
	 * Values are milliseconds, divided by 86400000 with integer truncation: a gap of 129600000 ms
	 * (1.5 days) gives 1, and a value2 earlier than value1 gives a negative count.
	 */
	public int getDiffTimeInDays(long value1, long value2)
	{
		return (int) ((value2 - value1) / (1000 * 60 * 60 * 24));
	}

	public List<Property> getLicenseSnapshotProperties()
	{
		List<Property> properties = new ArrayList<>();

		// Counts days from the stored install date to now.
		properties.add(new Property("installedInDays",
				getDiffTimeInDays(getSettings().get(SettingKey.INSTALL_DATE), getDateTime().getCurrentTime())));
		properties.add(new Property("type", AnalyticsConverter.getLicenseInfo()));

		if(getLicensing().isNonTrialPremiumFeatureSetActive())
		{
			boolean subscriptionLicense = getLicensing().getCurrentLicense().isSubscriptionLicense();
			properties.add(new Property("subscription", subscriptionLicense));

			boolean originalPremium = getLicensing().getLicensingServiceModule().isCurrentLicenseOriginalPremium();
			properties.add(new Property("original", originalPremium));

			// Only the MD5 hash of the license public id is sent, never the id itself.
			properties.add(new Property("licenseHash", CryptoTools.getMD5Hash(getLicensing().getCurrentLicense().getPublicId())));
			if(!originalPremium)
			{
				// The original product code is added only when the current license is not the
				// original premium one.
				properties.add(new Property("originalCode", Long.valueOf(getLicensing().getLicensingServiceModule().getCurrentLicense().getOriginalProductCode())));
			}

			properties.add(new Property("nfr", getLicensing().getCurrentLicense().isNFRLicense()));

			if(subscriptionLicense)
			{
				properties.add(new Property("subscriptionPeriod", AnalyticsConverter.getSubscriptionPeriod()));
			}
			else
			{
				// Counts days from now to expiration; an expired license gives a negative number.
				properties.add(new Property("expiresInDays",
						getDiffTimeInDays(getDateTime().getCurrentTime(), getLicensing().getCurrentLicense().getExpirationDate())));
			}
		}
		return properties;
	}

	public final LicensingProvider getLicensing()
	{
		return getProvider(LicensingProvider.class);
	}

	public SettingsProvider getSettings()
	{
		return getProvider(SettingsProvider.class);
	}

	@Override
	public void onPeriodicRefresh()
	{
		super.onPeriodicRefresh();
		tryTrackLicenseSnapshot();
	}

	public void trackLicenseSnapshot(List<Property> licenseProperties)
	{
		getAnalytics().trackAction(AnalyticsActions.LICENSE_SNAPSHOT, licenseProperties);
		// Stores the time of the next snapshot, one week ahead
		long nextLicenseSnapshotReportTime = getDateTime().getCurrentTime() + 604800000L;
		getSettings().set(AnalyticsSettingsKey.LAST_SENT_LICENSE_SNAPSHOT, nextLicenseSnapshotReportTime);
	}

	public final void tryTrackLicenseSnapshot()
	{
		long lastLicenseSnapshotReportTime = getSettings().get(AnalyticsSettingsKey.LAST_SENT_LICENSE_SNAPSHOT);

		// The stored value is the due time written by trackLicenseSnapshot, so a snapshot goes out
		// only after that moment.
		if(isSetupCompleted() && lastLicenseSnapshotReportTime < getDateTime().getCurrentTime())
		{
			trackLicenseSnapshot(getLicenseSnapshotProperties());
		}
	}
}
