/*
 * Base for modules that add their daily analytics entries to a supplied DailyStatisticsBuilder.
 */
package com.quanorix.commoncore.core.daily_statistics;

import com.quanorix.framework.environment.IEnvironmentInjector;

public abstract class DailyStatistics implements IEnvironmentInjector {

	public abstract void buildDailyStatistics(DailyStatisticsBuilder builder);

}
