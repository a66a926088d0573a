package app.config3;

import androidx.annotation.NonNull;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Differs from its FileDebugMonitorBase parent only by the id below; the parent keeps its own
 * log directory, version and clock.
 */
public class AppControlConfig extends FileDebugMonitorBase {
	@Inject
	public AppControlConfig(@BuildVersionName @NonNull String buildVersionName, @LogsDirectory @NonNull File logsDir,
			@NonNull Clock settings) {
		super();
	}

	@Override
	public String getDebugMonitorId() {
		return "app_control";
	}
}
