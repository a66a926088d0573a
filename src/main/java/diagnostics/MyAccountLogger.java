package diagnostics;

import androidx.annotation.NonNull;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import com.quanorix.debugmonitor.FileDebugMonitorBase;
import kotlin.time.Clock;

/**
 * Writes through FileDebugMonitorBase under the id below; in this class only that id is overridden.
 */
public class MyAccountLogger extends FileDebugMonitorBase {
    /**
     * Dagger supplies the build version name, the logs directory and the clock, matched by the
     * qualifiers shown.
     */
    @Inject
    public MyAccountLogger(
            @BuildVersionName @NonNull String buildVersionName,
            @LogsDirectory @NonNull File logsDirectory,
            @NonNull Clock clock) {
        super();
    }

    @Override
    public String getDebugMonitorId() {
        return "my_eset_account";
    }
}
