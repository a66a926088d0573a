/*
 * Builds a file logger on BaseLogger with the base name memory_monitor, whose enabled check always
 * answers true.
 */
package diagnostics;

import androidx.annotation.NonNull;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import app.log.file.BaseLogger;
import kotlin.time.Clock;

/**
 * Writes through BaseLogger under the base name below.
 */
public class MemoryMonitorLogger extends BaseLogger {
    /**
     * Dagger injects the qualified version name, logs directory and clock.
     */
    @Inject
    public MemoryMonitorLogger(
            @BuildVersionName @NonNull String buildVersionName,
            @LogsDirectory @NonNull File logsDirectory,
            @NonNull Clock clock) {
        super(buildVersionName, logsDirectory, clock);
    }

    @Override
    public boolean isEnabled() {
        // A constant, so BaseLogger's own enabled rule is replaced for this logger.
        return true;
    }

    @Override
    public String getBaseName() {
        return "memory_monitor";
    }
}
