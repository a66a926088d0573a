/*
 * Forwards every log record, without filtering, to the analytics manager's statistics channel as a
 * NamedParams built from its tag and params. Nothing is sent when the manager is null.
 */
package telemetry;

import app.data.NamedParams;
import loghandler.LogHandler;
import logrecord.LogRecord;
import report.AnalyticsManager;

public class ReportSender implements LogHandler {

    public final AnalyticsManager sink;

    public ReportSender(AnalyticsManager sink) {
        this.sink = sink;
    }

    @Override
    public int getPriority() {
        return 64;
    }

    private void send(NamedParams event) {
        if (sink != null) {
            sink.recordStatisticsEvent(event);
        }
    }

    @Override
    public void handle(LogRecord record) {
        send(new NamedParams(record.getTag(), record.getParams()));
    }
}
