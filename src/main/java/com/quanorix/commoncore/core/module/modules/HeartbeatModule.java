package com.quanorix.commoncore.core.module.modules;

import android.os.SystemClock;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PeriodicAction;
import com.quanorix.commoncore.core.apphealth.AppHealthEventTypes;
import com.quanorix.commoncore.core.apphealth.AppHealthProvider;
import com.quanorix.commoncore.core.debug.AppRestartsDebugMonitor;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.utilities.IOUtils;

import java.io.File;

/**
 * Module periodically updates stored value of current time for detection of shutdown.
 */
public class HeartbeatModule extends ModuleBase implements IEnvironmentInjector {

	/**
	 * Wall clock time of the last "running" report; set at init, so the first report comes a full
	 * period later.
	 */
	public long m_lastReportedTime;
	/**
	 * How often is the heartbeat logged to the debug events
	 */
	private static final long HEARTBEAT_REPORTING_PERIODICITY_MS = 30 * 60 * 1000;
	/**
	 * Period is 30 min = 1,800,000 ms, which fits in an int. logApplicationRunning still applies
	 * its own time check.
	 */
	public PeriodicAction m_action = new PeriodicAction(() -> logApplicationRunning(), (int) HEARTBEAT_REPORTING_PERIODICITY_MS);

	@Override
	public void onInit() {
		File f = getHeartBeatFile();
		// An existing file keeps the last heartbeat of the previous run; only a missing file gets
		// an initial time.
		if (!f.exists()) {
			// store initial heartbeat time
			saveHeartBeatTime();
		}

		getEnvironment().getProvider(AppHealthProvider.class).trackCountEvent(AppHealthEventTypes.APPLICATION_START_COUNT_EVENT);

		String uptime = DateTimeUtils.formatTimeDuration(false, SystemClock.uptimeMillis());
		getProvider(DebugEventsProvider.class).logDebugEvent(AppRestartsDebugMonitor.class, "S", "starting", uptime);
		m_lastReportedTime = System.currentTimeMillis();

		m_action.scheduleRun();
	}

	@Handler(declaredIn = EventCode.class, key = "ON_SHUT_DOWN")
	public void onShutDown() {
		// store exit heart beat time
		getProvider(DebugEventsProvider.class).logDebugEvent(AppRestartsDebugMonitor.class, "SD", "shutting down");
		// Written at once, bypassing the 30 min limit, so the stored time is close to the exit.
		saveHeartBeatTime();
	}

	@Override
	public void onPeriodicRefresh() {
		logApplicationRunning();
	}

	@Handler(declaredIn = EventCode.class, key = "SCREEN_ON")
	public void onScreenOn() {
		logApplicationRunning();
	}

	/**
	 * Logs that the application is running and stores the heartbeat time, at most once per reporting period.
	 */
	public final void logApplicationRunning() {
		long now = System.currentTimeMillis();
		// Strictly more than 30 min: after init at T, a screen-on at T+10 min does nothing, while
		// one at T+31 min logs and writes the file.
		if (now - m_lastReportedTime > HEARTBEAT_REPORTING_PERIODICITY_MS) {
			getProvider(DebugEventsProvider.class).logDebugEvent(AppRestartsDebugMonitor.class, "R", "running");
			m_lastReportedTime = now;

			// store heart beat time
			saveHeartBeatTime();
		}
	}

	/**
	 * Writes the current time into the heartbeat file.
	 */
	public final void saveHeartBeatTime() {
		// Stored as a decimal string of the DateTimeProvider time, not of the clock used for the
		// check above.
		IOUtils.writeToFile(getHeartBeatFile(), String.valueOf(getProvider(DateTimeProvider.class).getCurrentTime()));
	}

	/**
	 * getHeartBeatFile
	 *
	 * @return the file holding the last heartbeat time
	 */
	public static File getHeartBeatFile() {
		Storage storage = ApplicationComponents.getAndroidApi(Storage.class);

		String appDataPath = Storage.getApplicationFilesDir();

		// Fixed file name in the app files directory; the method is static, so it can be read
		// without a module instance.
		return new File(appDataPath, "hb.time");
	}

}
