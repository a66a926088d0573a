package com.quanorix.commoncore.core.statistics;

/**
 * Marker for statistics item identifiers used with {@link StatisticsServiceModule}.
 */
public interface IStatisticsItemId {
}
