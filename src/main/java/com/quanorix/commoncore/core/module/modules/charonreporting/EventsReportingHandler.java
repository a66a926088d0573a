/*
 * Turns UI actions, screen views, wizard pages and daily statistics into event reports, each
 * passed to saveReport from the base class. Every track method first checks its own switch in the
 * reporting configuration. Each track method builds a fresh CharonEventsBuilder or
 * CharonStatisticsBuilder from the shared metadata builder and device id, which here is the
 * anonymous analytics id. Wizard pages are deduplicated through m_visitedWizardPages, so each
 * wizard/page pair is reported once until cleanup empties the map.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsServiceModule;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.ems2.nativeapi.common.CharonFile;

import java.util.HashMap;
import java.util.TreeSet;

public class EventsReportingHandler extends ReportingHandlerBase
{
	/**
	 * Maps a wizard name to the page names already reported for it; entries only grow until
	 * cleanup.
	 */
	public HashMap<String, TreeSet<String>> m_visitedWizardPages = new HashMap<>();

	public void cleanup()
	{
		m_visitedWizardPages.clear();
	}

	// Each wizard page is reported only once
	public final boolean isAllowedTrackingWizardPage(String wizardName, String pageName)
	{
		// Records the page as a side effect. For example, the first call with ("setup", "welcome")
		// creates the set and returns true, and a second identical call returns false.
		TreeSet<String> pages = m_visitedWizardPages.get(wizardName);

		if(pages == null)
		{
			pages = new TreeSet<>();
			pages.add(pageName);
			m_visitedWizardPages.put(wizardName, pages);
		}
		else
		{
			if(!pages.contains(pageName))
			{
				pages.add(pageName);
			}
			else
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public String loadDeviceId()
	{
		return getProvider(ReportingProvider.class).getDeviceAnonymousAnalyticsId();
	}

	public void setUtmParams(String utmCampaign, String utmSource, String utmMedium)
	{
		addMetadataAttribute("utmCampaign", utmCampaign);
		addMetadataAttribute("utmSource", utmSource);
		addMetadataAttribute("utmMedium", utmMedium);
	}

	public void trackAction(AnalyticsEvent analyticsEvent)
	{
		if(getReportingConfiguration().isEnabledUIEvents())
		{
			saveReport(analyticsEvent.getName(),
					new CharonEventsBuilder(getMetadataBuilder(), getDeviceId()).createEventReport(analyticsEvent.getName(), analyticsEvent.getProperties()),
					CharonFile.AnalyticsSubtype.EVENTS);
		}
	}

	public void trackDailyEvents()
	{
		if(getReportingConfiguration().isEnabledDailyStatisticsTracking())
		{
			DailyStatisticsServiceModule dailyStatisticsServiceModule = getComponent(DailyStatisticsServiceModule.class);

			// When the statistics component is absent, nothing is saved and no error is raised.
			if(dailyStatisticsServiceModule != null)
			{
				saveReport("daily_statistics",
						new CharonStatisticsBuilder(getMetadataBuilder(), getDeviceId())
								.createStatisticsReport(dailyStatisticsServiceModule.generateCategoryAnalyticsEventMap()),
						CharonFile.AnalyticsSubtype.STATS);
			}
		}
	}

	public void trackPage(String pageName)
	{
		if(getReportingConfiguration().isEnabledScreenEvents())
		{
			saveReport(pageName, new CharonEventsBuilder(getMetadataBuilder(), getDeviceId()).createScreenReport(pageName), CharonFile.AnalyticsSubtype.EVENTS);
		}
	}

	public void trackWizardPage(String wizardName, String pageName)
	{
		// The && short-circuits, so while wizard tracking is off the page is not recorded as
		// visited and can still be reported once tracking is enabled.
		boolean allowedTracking = getReportingConfiguration().isEnabledWizardsTracking() && isAllowedTrackingWizardPage(wizardName, pageName);

		if(allowedTracking)
		{
			// The report id joins wizard and page with a dash, e.g. "setup-welcome".
			saveReport(wizardName + "-" + pageName,
					new CharonEventsBuilder(getMetadataBuilder(), getDeviceId()).createWizardReport(wizardName, pageName),
					CharonFile.AnalyticsSubtype.EVENTS);
		}
	}
}
