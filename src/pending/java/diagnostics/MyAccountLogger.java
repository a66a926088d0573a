package diagnostics;

import androidx.annotation.NonNull;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import app.log.file.BaseLogger;
import kotlin.time.Clock;

/**
 * Writes through BaseLogger under the base name below; in this class only that name is overridden.
 */
public class MyAccountLogger extends BaseLogger {
    /**
     * Dagger supplies the build version name, the logs directory and the clock, matched by the
     * qualifiers shown.
     */
    @Inject
    public MyAccountLogger(
            @BuildVersionName @NonNull String buildVersionName,
            @LogsDirectory @NonNull File logsDirectory,
            @NonNull Clock clock) {
        super(buildVersionName, logsDirectory, clock);
    }

    @Override
    public String getBaseName() {
        return "my_eset_account";
    }
}
