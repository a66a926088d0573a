package update;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * BaseLogger subclass that differs only by its base name, "modules_update".
 */
public class ModulesUpdateStore extends BaseLogger {
    @Inject
    public ModulesUpdateStore(@BuildVersionName @NonNull String buildVersionName, @LogsDirectory @NonNull File logsDir, @NonNull Clock timeUtils) {
        super(buildVersionName, logsDir, timeUtils);
    }

    @Override
    public String getBaseName() {
        return "modules_update";
    }
}
