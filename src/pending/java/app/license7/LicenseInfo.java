/*
 * BaseLogger subclass whose file prefix is license_info and whose isEnabled always returns true;
 * the build version, logs directory and clock injected into its constructor pass straight to
 * BaseLogger.
 */
package app.license7;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Log file that records license information; always enabled.
 */
public class LicenseInfo extends BaseLogger {
    /**
     * The File is the logs directory chosen by the LogsDirectory qualifier, whatever the parameter
     * name says.
     */
    @Inject
    public LicenseInfo(@BuildVersionName @NonNull String buildVersion, @LogsDirectory @NonNull File settingsDir,
                       @NonNull Clock sharedPrefs) {
        super(buildVersion, settingsDir, sharedPrefs);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * @return file prefix base name
     */
    @Override
    public String getBaseName() {
        return "license_info";
    }
}
