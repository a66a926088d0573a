/*
 * Passes the injected version name, logs directory and clock to BaseLogger unchanged and adds only
 * a fixed base name for critical crash logs.
 */
package crashlogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.file.BaseLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import kotlin.time.Clock;

/**
 * Crash logger whose files use the base name "critical_crashes". All other behaviour comes from
 * BaseLogger.
 */
public class CriticalCrashReport extends BaseLogger {

    /**
     * The qualifiers choose which String and File the injector supplies.
     */
    @Inject
    public CriticalCrashReport(@BuildVersionName @NonNull String appVersionName,
                               @LogsDirectory @NonNull File dir,
                               @NonNull Clock clock) {
        super(appVersionName, dir, clock);
    }

    @Nullable
    @Override
    public String getBaseName() {
        // A constant, so this override never returns null despite the @Nullable mark.
        return "critical_crashes";
    }
}
