package app.statistics;

import records.LogRecordBuilder;

public class StatisticEventReporter {
    /**
     * Static field: each new reporter replaces it, so it holds the record of the most recently
     * created reporter.
     */
    public static LogRecordBuilder statisticBuilder;

    private final LogRecordBuilder recordBuilder;

    public StatisticEventReporter(StatisticEventInfo statisticEventInfo) {
        // Type 1024 is the record type StatisticEventListener handles.
        LogRecordBuilder builder = LogRecordBuilder.create(1024);
        statisticBuilder = builder;
        recordBuilder = builder;
        builder.put("statistic_event", statisticEventInfo);
    }

    public static StatisticEventReporter create(StatisticEventInfo statisticEventInfo) {
        return new StatisticEventReporter(statisticEventInfo);
    }

    public void reportValue(int value)
    {
        recordBuilder.put("value", value);
        recordBuilder.submit("");
    }

    public void reportEvent() {
        reportValue(1);
    }

}
