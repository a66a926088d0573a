package com.quanorix.commoncore.core.providers;

import com.quanorix.commoncore.core.statistics.StatisticsServiceModule;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;

/**
 * Provides functions to manage statistical events available by reporting services
 */
public class StatisticsProvider implements IProvider, IEnvironmentInjector {
    /**
     * Increments statistical data with count = 1
     * @param counterId statistics item id
     */
    public void trackStatisticsItem(int counterId) {
        // Shorthand for an increment of exactly 1.
        trackStatisticsItem(counterId, 1);
    }

    /**
     * Increments statistical data with requested count
     * @param counterId statistics item id
     * @param count increment
     */
    public void trackStatisticsItem(int counterId, int count) {
        // If no statistics module is registered, the increment is lost, not deferred.
        StatisticsServiceModule statisticsServiceModule = getComponent(StatisticsServiceModule.class);
        if (null != statisticsServiceModule) {
            statisticsServiceModule.trackStatisticsItem(counterId, count);
        }
    }

    /**
     * Sets statistical data to requested value
     * @param counterId statistics item id
     * @param count new value
     */
    public void updateStatisticsItem(int counterId, int count) {
        // This sets the counter to count instead of adding to it. It is dropped the same way when
        // the module is missing.
        StatisticsServiceModule statisticsServiceModule = getComponent(StatisticsServiceModule.class);
        if (null != statisticsServiceModule) {
            statisticsServiceModule.updateStatisticsItem(counterId, count);
        }
    }
}
