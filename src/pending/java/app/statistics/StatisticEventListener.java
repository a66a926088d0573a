/*
 * Receives log records of type 1024, the type StatisticEventReporter creates, and saves the event
 * and value carried in their parameters to StatisticEventStorage.
 */
package app.statistics;

import logging.LogHandler;
import records.LogRecord;

import java.util.Map;

public class StatisticEventListener implements LogHandler {
    public final StatisticEventStorage storage;

    public StatisticEventListener(StatisticEventStorage statisticEventStorage) {
        this.storage = statisticEventStorage;
    }

    @Override // logging.LogHandler
    public int getRecordType() {
        return 1024;
    }

    @Override // logging.LogHandler
    public void handle(LogRecord logRecord)
    {
        Map<String, Object> parameters = logRecord.getParameters();
        StatisticEventInfo event = (StatisticEventInfo)parameters.get("statistic_event");
        Integer value = (Integer)parameters.get("value");
        // A record missing either parameter is dropped silently, and wrongly typed parameters fail
        // the casts above with ClassCastException.
        if (event != null && value != null) {
            this.storage.saveEvent(event, value.intValue());
        }
    }
}
