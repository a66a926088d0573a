/*
 * Logger for the antiphishing module: it hands the injected version name, logs directory and clock
 * to BaseLogger and supplies "antiphishing" as its base name.
 */
package antiphishing4;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Logging feature for antiphishing module
 */
public final class AntiphishingFeature extends BaseLogger {
    /**
     * The qualifiers choose which injected String and File bindings are used.
     */
    @Inject
    public AntiphishingFeature(
            @BuildVersionName @NotNull String versionName,
            @LogsDirectory @NotNull File dir,
            @NotNull Clock clock) {
        super(versionName, dir, clock);
    }

    @Override
    public String getBaseName() {
        return "antiphishing";
    }
}
