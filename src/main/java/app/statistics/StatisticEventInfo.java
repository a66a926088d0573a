/*
 * Contract for a reportable statistic: its category and its integer code.
 */
package app.statistics;

public interface StatisticEventInfo {
    EventCategory getCategory();

    int getValue();
}
