/*
 * Extends BaseLogger with a filter that drops a record whose message equals the last written one,
 * under the base name connectivity_info.
 */
package diagnostics;

import androidx.annotation.NonNull;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import app.log.file.BaseLogger;
import kotlin.time.Clock;
import records.LogRecord;

public class ConnectivityInfoLogger extends BaseLogger {
    public String lastConnectivityState = "";

    @Inject
    public ConnectivityInfoLogger(
            @BuildVersionName @NonNull String buildVersionName,
            @LogsDirectory @NonNull File logsDirectory,
            @NonNull Clock clock) {
        super(buildVersionName, logsDirectory, clock);
    }

    @Override
    public void write(LogRecord record) {
        // For example, messages A, A, B, A write A, B, A; a first record with an empty message is
        // dropped, because the field starts empty.
        if (!lastConnectivityState.equals(record.getMessage())) {
            super.write(record);
            lastConnectivityState = record.getMessage();
        }
    }

    @Override
    public String getBaseName() {
        return "connectivity_info";
    }
}
