/*
 * A BaseLogger subclass whose constructor receives the version name, logs directory and clock and
 * passes them straight to the base. Its only override is the base name.
 */
package reporting.store;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

public class ReportingStore extends BaseLogger {

    @Inject
    public ReportingStore(@BuildVersionName @NonNull String appVersion,
                          @LogsDirectory @NonNull File tempLogDir,
                          @NonNull Clock time) {
        super(appVersion, tempLogDir, time);
    }

    @Override
    public String getBaseName() {
        // A fixed string handed to BaseLogger through getBaseName; whatever the base derives from
        // it changes with it.
        return "reporting";
    }
}
