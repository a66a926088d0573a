package app.config3;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Same shape as AppControlConfig except for the base name "required_apps"; constructor arguments
 * pass straight to BaseLogger.
 */
public class RequiredAppsConfig extends BaseLogger {
	@Inject
	public RequiredAppsConfig(@BuildVersionName @NonNull String buildVersionName, @LogsDirectory @NonNull File logsDir, @NonNull Clock settings) {
		super(buildVersionName, logsDir, settings);
	}


	@Override
	public String getBaseName() {
		return "required_apps";
	}
}
