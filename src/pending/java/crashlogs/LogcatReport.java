/*
 * Rotating file logger for logcat output, always enabled and named "logcat", with a limit of 10
 * entries; it reuses the parent's file path once that path is known.
 */
package crashlogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.file.RotatingFileLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import kotlin.time.Clock;

public class LogcatReport extends RotatingFileLogger {
    @Nullable
    public String cachedName = null;

    @Inject
    public LogcatReport(@BuildVersionName @NonNull String appVersionName,
                        @LogsDirectory @NonNull File dir,
                        @NonNull Clock clock) {
        super(appVersionName, dir, clock);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Nullable
    @Override
    public String getBaseName() {
        return "logcat";
    }

    @Nullable
    @Override
    public String getFilePath() {
        // Only a non-null path is kept, so if the parent returns null it is asked again on the
        // next call.
        if (cachedName == null) {
            cachedName = super.getFilePath();
        }
        return cachedName;
    }

    @Override
    public int getMaxEntries() {
        return 10;
    }
}
