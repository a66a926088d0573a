package app.location;

import androidx.annotation.NonNull;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Logger built entirely from injected values: the build version name, the logs directory and a
 * clock.
 */
public class LocationCache extends FileDebugMonitorBase {

    @Inject
    public LocationCache(@BuildVersionName @NonNull String subName, @LogsDirectory @NonNull File baseDir, @NonNull Clock persistence) {
        super();
    }

    @Override
    public String getDebugMonitorId() {
        // Fixed monitor id; it names the log file, so changing it affects everything keyed on that name.
        return "location";
    }
}
