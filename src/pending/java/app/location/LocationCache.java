package app.location;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Logger built entirely from injected values: the build version name, the logs directory and a
 * clock.
 */
public class LocationCache extends BaseLogger {

    @Inject
    public LocationCache(@BuildVersionName @NonNull String subName, @LogsDirectory @NonNull File baseDir, @NonNull Clock persistence) {
        super(subName, baseDir, persistence);
    }

    @Override
    public String getBaseName() {
        // Fixed base name handed to BaseLogger; changing it affects everything keyed on that name.
        return "location";
    }
}
