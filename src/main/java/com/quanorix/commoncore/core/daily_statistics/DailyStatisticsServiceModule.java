/*
 * Holds the registered DailyStatistics modules and, on request, runs each one against its own new
 * DailyStatisticsBuilder. The built events are concatenated in registration order. The map variant
 * groups those events by name, which for single-value entries is the builder category. Reloading
 * the application clears all registrations.
 */
package com.quanorix.commoncore.core.daily_statistics;

import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DailyStatisticsServiceModule implements ILifeTimeComponent, IEnvironmentInjector {

	public List<DailyStatistics> m_dailyStatistics = new LinkedList<>();

	public void registerDailyStatistics(DailyStatistics module) {
		m_dailyStatistics.add(module);
	}

	@Override
	public void onApplicationReload() {
		m_dailyStatistics.clear();
	}

	public List<AnalyticsEvent> generateAnalyticsEvents() {
		List<AnalyticsEvent> result = new LinkedList<>();
		for(DailyStatistics dailyStatistics : m_dailyStatistics) {
			// A module that throws is logged and skipped, and the events it added before failing
			// are discarded along with its builder. Later modules still run.
			try {
				DailyStatisticsBuilder builder = new DailyStatisticsBuilder(getProvider(SettingsProvider.class),
					getProvider(LicensingProvider.class));
				dailyStatistics.buildDailyStatistics(builder);
				result.addAll(builder.build());
			} catch(Throwable ex) {
				Logger.error(DailyStatisticsServiceModule.class, "Generating daily statistics error!", ex);
			}
		}
		return result;
	}

	public Map<String, List<AnalyticsEvent>> generateCategoryAnalyticsEventMap() {
		Map<String, List<AnalyticsEvent>> result = new HashMap<>();
		List<AnalyticsEvent> eventList = generateAnalyticsEvents();
		for (AnalyticsEvent aEvent : eventList) {
			// Example: two events named "Privacy" and one named "Web" give two keys, and the
			// "Privacy" list holds both events in order.
			if (!result.containsKey(aEvent.getName())) {
				result.put(aEvent.getName(), new ArrayList<>());
			}
			result.get(aEvent.getName()).add(aEvent);
		}
		return result;
	}

}
