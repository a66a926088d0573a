package app.config3;

import androidx.annotation.NonNull;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

/**
 * Same shape as AppControlConfig except for the id "required_apps"; the constructor arguments
 * are not passed on.
 */
public class RequiredAppsConfig extends FileDebugMonitorBase {
	@Inject
	public RequiredAppsConfig(@BuildVersionName @NonNull String buildVersionName, @LogsDirectory @NonNull File logsDir, @NonNull Clock settings) {
		super();
	}


	@Override
	public String getDebugMonitorId() {
		return "required_apps";
	}
}
