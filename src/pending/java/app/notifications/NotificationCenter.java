/*
 * Logger that collapses consecutive equal records. The first record of a run is written at once
 * and repeats are only counted. When a different record arrives, a copy of the previous record is
 * written first, stamped with the time of the last repeat and a Count parameter, and then the new
 * record is written. The run state lives in currentEvent, repeatCount and lastTimestamp.
 */
package app.notifications;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import app.log.LogRecord;

import java.io.File;

public abstract class NotificationCenter extends BaseLogger {

    public Clock clock2;

    public LogRecord currentEvent;

    public int repeatCount;

    public long lastTimestamp;

    public NotificationCenter(@BuildVersionName @NonNull final String name,
                              @LogsDirectory @NonNull final File logsDirectory,
                              @NonNull final Clock clock2) {
        super(name, logsDirectory, clock2);

        this.clock2 = clock2;
    }

    @Override
    public void write(final LogRecord logRecord) {
        // equals decides what counts as a repeat. A repeat only raises the count and the timestamp
        // and writes nothing.
        if (logRecord.equals(currentEvent)) {
            repeatCount++;
            lastTimestamp = clock2.now().toEpochMilliseconds();
        } else {
            // Repeated records are collapsed into one summary carrying the repeat count
            if (currentEvent != null && repeatCount > 1) {
                // The summary is stamped with the time of the last repeat, not the first.
                final LogRecord previousEventSummary = new LogRecord.Builder(currentEvent)
                        .withTimestamp(lastTimestamp)
                        .addParameter("Count", repeatCount)
                        .build();

                super.write(previousEventSummary);
            }

            currentEvent = logRecord;
            // Example: records A, A, A, B write A, then on B a summary of A with Count 3, then B.
            // A lone A followed by B writes no summary because the count stays 1.
            repeatCount = 1;
            lastTimestamp = clock2.now().toEpochMilliseconds();

            super.write(logRecord);
        }
    }

}
