package app.config3;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Differs from its BaseLogger parent only by the base name below; constructor arguments pass
 * through unchanged.
 */
public class AppControlConfig extends BaseLogger {
	@Inject
	public AppControlConfig(@BuildVersionName @NonNull String buildVersionName, @LogsDirectory @NonNull File logsDir,
			@NonNull Clock settings) {
		super(buildVersionName, logsDir, settings);
	}

	@Override
	public String getBaseName() {
		return "app_control";
	}
}
