/*
 * A file-based debug monitor whose only own behavior is reporting the id "modules_update".
 */
package update;

import androidx.annotation.NonNull;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * FileDebugMonitorBase subclass that differs only by its id, "modules_update".
 */
public class ModulesUpdateStore extends FileDebugMonitorBase {
    /**
     * Dagger supplies the qualified build version name, the logs directory and a Clock, while the
     * base class is built with its no-argument constructor.
     */
    @Inject
    public ModulesUpdateStore(@BuildVersionName @NonNull String buildVersionName, @LogsDirectory @NonNull File logsDir, @NonNull Clock timeUtils) {
        super();
    }

    @Override
    public String getDebugMonitorId() {
        return "modules_update";
    }
}
