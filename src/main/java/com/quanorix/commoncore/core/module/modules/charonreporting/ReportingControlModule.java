/*
 * Connects reporting to application events, commands and settings. onInit configures
 * ReportingServiceModule from the stored Charon configuration. It switches transport sending of
 * exception and event reports to match the user settings, applies the stored campaign data, and
 * watches EULA acceptance. Handlers react to install, update, remote configuration reload, license
 * change, install referrer and the enable/disable commands. The periodic refresh sends daily
 * statistics at most once per 30 days, refreshes app health events and forwards the refresh to the
 * reporting module.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.RemoteConfigurationData;
import com.quanorix.commoncore.core.apphealth.AppHealthServiceModule;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonStorageServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonTransportServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.ems2.nativeapi.crashreporting.NativeCrashHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utm.GoogleInstallUtmBundle;
import com.quanorix.utm.GoogleInstallUtmEventCode;

public class ReportingControlModule extends ModuleBase
{
	@Handler(declaredIn = EventCode.class, key = "APPLICATION_ALREADY_INSTALLED")
	private void applicationInstalled()
	{
		// Marks retention-rate tracking as enabled in settings.
		getSettings().set(AnalyticsSettingsKey.RETENTION_RATE_TRACKING_ENABLED, Boolean.TRUE);
	}

	@Handler(declaredIn = EventCode.class, key = "APPLICATION_ALREADY_UPDATED")
	private void applicationWasUpdated()
	{
		NativeCrashHandler.cleanCrashLogsForOldVersions();
	}

	@Handler(declaredIn = EventCode.class, key = "REMOTE_CONFIGURATION_RELOADED")
	private void handleRemoteConfigurationReloaded(RemoteConfigurationData data)
	{
		ReportingServiceModule reportingServiceModule = getComponent(ReportingServiceModule.class);

		if(reportingServiceModule != null)
		{
			// The string is applied at once and also stored, so initServiceReportingModule parses
			// the same configuration at the next init.
			String configuration = data.getString("Charon_reporting_configuration_v2");
			reportingServiceModule.refreshReportingConfiguration(CharonReportingConfiguration.parse(configuration));

			getSettings().set(AnalyticsSettingsKey.CHARON_REPORTING_CONFIGURATION, configuration);
		}
	}

	public final DateTimeProvider getDateTime()
	{
		return getProvider(DateTimeProvider.class);
	}

	public final SettingsProvider getSettings()
	{
		return getProvider(SettingsProvider.class);
	}

	public final void initServiceReportingModule()
	{
		ReportingServiceModule reportingModule = getComponent(ReportingServiceModule.class);

		if(reportingModule != null)
		{
			reportingModule.init(CharonReportingConfiguration.parse(getSettings().get(AnalyticsSettingsKey.CHARON_REPORTING_CONFIGURATION)));

			CharonTransportServiceModule transportServiceModule = getComponent(CharonTransportServiceModule.class);

			// The transport module follows the stored user choices at startup; the SET_ handlers
			// below change them at run time.
			if(getSettings().get(SettingKey.ERRORS_REPORTING_ENABLED))
			{
				transportServiceModule.enableSendingExceptionsReports();
			}
			else
			{
				transportServiceModule.disableSendingExceptionsReports();
			}

			if(getSettings().get(SettingKey.ANALYTICS_STATS_ACTIVE))
			{
				transportServiceModule.enableSendingEventsReports();
			}
			else
			{
				transportServiceModule.disableSendingEventsReports();
			}
			reportingModule.setUtmParams(getSettings().get(SettingKey.ANALYTICS_CAMPAIGN_DATA));
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "IS_ANALYTICS_REPORTING_ENABLED")
	public boolean isAnalyticsReportingEnabled()
	{
		// Consent must be accepted, and ANALYTICS_STATS_ACTIVE must be true or never set. For
		// example, with consent and the setting absent the result is true; with the setting stored
		// as false it is false.
		return getSettings().get(SettingKey.USER_CONSENT_ACCEPTED) && (getSettings().get(SettingKey.ANALYTICS_STATS_ACTIVE) || !getSettings().isSet(SettingKey.ANALYTICS_STATS_ACTIVE));
	}

	@Handler(declaredIn = CmdCode.class, key = "IS_ERROR_REPORTING_ENABLED")
	public boolean isErrorReportingEnabled()
	{
		return getSettings().get(SettingKey.ERRORS_REPORTING_ENABLED);
	}

	// Statistics are sent at most once per 30 days
	public final boolean isSendingStatisticsDataEnabled()
	{
		// 2592000000 ms is 30 days: if statistics were last sent at time T, sending is allowed
		// again only once the current time exceeds T + 2592000000, and always when no timestamp
		// was ever stored.
		return !getSettings().isSet(AnalyticsSettingsKey.LAST_SENT_PERIODIC_STATISTICS_TIMESTAMP) ||
				getSettings().get(AnalyticsSettingsKey.LAST_SENT_PERIODIC_STATISTICS_TIMESTAMP) + 2592000000L <
						getDateTime().getCurrentTime();
	}

	@Override
	public void onInit()
	{
		initServiceReportingModule();

		getModule(IEulaManageModule.class).isEulaAccepted().observeForever(isAccepted -> {
			if(isAccepted)
			{
				// The observer stays registered for the module's life and runs on every true
				// value, not just the first.
				getComponent(CharonStorageServiceModule.class).setCacheReportsUntilEulaAccepted(true);
			}
		});
	}

	@Handler(declaredIn = EventCode.class, key = "LICENSE_CHANGED")
	public void onLicenseTypeChanged()
	{
		ReportingServiceModule reportingModule = getComponent(ReportingServiceModule.class);

		if(reportingModule != null)
		{
			reportingModule.onLicenseTypeChanged();
		}
	}

	@Override
	public void onPeriodicRefresh()
	{
		if(isSendingStatisticsDataEnabled())
		{
			sendDailyStatisticsData();
			// The timestamp is stored right after sending, which blocks the next 30 days of
			// refreshes.
			getSettings().set(AnalyticsSettingsKey.LAST_SENT_PERIODIC_STATISTICS_TIMESTAMP, getDateTime().getCurrentTime());
		}

		AppHealthServiceModule appHealthServiceModule = getComponent(AppHealthServiceModule.class);

		if(appHealthServiceModule != null)
		{
			appHealthServiceModule.refreshEvents();
		}

		ReportingServiceModule reportingModule = getComponent(ReportingServiceModule.class);

		if(reportingModule != null)
		{
			reportingModule.onPeriodicRefresh();
		}
	}

	public final void sendDailyStatisticsData()
	{
		ReportingServiceModule reportingModule = getComponent(ReportingServiceModule.class);

		if(reportingModule != null)
		{
			reportingModule.trackDailyEvents();
		}
	}

	@Handler(declaredIn = EventCode.class, key = "SET_ANALYTICS_REPORTING_ENABLED")
	public void setAnalyticsReportingEnabled(boolean analyticsStatsActive)
	{
		// The choice is saved even when no transport module exists, so the next init still applies
		// it.
		getSettings().set(SettingKey.ANALYTICS_STATS_ACTIVE, analyticsStatsActive);
		CharonTransportServiceModule transportServiceModule = getComponent(CharonTransportServiceModule.class);
		if(transportServiceModule != null)
		{
			if(analyticsStatsActive)
			{
				transportServiceModule.enableSendingEventsReports();
			}
			else
			{
				transportServiceModule.disableSendingEventsReports();
			}
		}
	}

	@Handler(declaredIn = GoogleInstallUtmEventCode.class, key = "GOOGLE_INSTALL_UTM")
	public void setCampaign(GoogleInstallUtmBundle params)
	{
		String utmCampaign = params.getRawReferrerData();

		ReportingServiceModule reportingModule = getComponent(ReportingServiceModule.class);

		if(reportingModule != null)
		{
			// The raw referrer string is passed to the reporting module as campaign data.
			reportingModule.setUtmParams(utmCampaign);
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "SET_ERROR_REPORTING_ENABLED")
	public void setErrorReportingEnabled(boolean errorReportingEnabled)
	{
		getSettings().set(SettingKey.ERRORS_REPORTING_ENABLED, errorReportingEnabled);
		CharonTransportServiceModule transportServiceModule = getComponent(CharonTransportServiceModule.class);
		if(transportServiceModule != null)
		{
			if(errorReportingEnabled)
			{
				transportServiceModule.enableSendingExceptionsReports();
			}
			else
			{
				transportServiceModule.disableSendingExceptionsReports();
			}
		}
	}

}
