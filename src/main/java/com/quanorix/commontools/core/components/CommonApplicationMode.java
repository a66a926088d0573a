package com.quanorix.commontools.core.components;

import com.quanorix.framework.components.ApplicationMode;

/**
 * Implementation of custom application modes.
 * We need to extend the default ApplicationModes class in order to provide new modes with
 * behavior that is specific for our application
 */
public class CommonApplicationMode extends ApplicationMode {
	/**
	 * Create mode which requires the foreground service
	 */
	public CommonApplicationMode() {
	}

	/**
	 * Create startup mode
	 *
	 * @param isForegroundServiceNeeded startup mode use foreground service
	 */
	public CommonApplicationMode(boolean isForegroundServiceNeeded) {
		m_isForegroundServiceNeeded = isForegroundServiceNeeded;
	}

	/**
	 * @return true if this mode requires application foreground service
	 */
	public boolean isForegroundServiceNeeded() {
		return m_isForegroundServiceNeeded;
	}

	/**
	 * Defaults to true, so the no-argument constructor gives a mode that needs the foreground
	 * service.
	 */
	public boolean m_isForegroundServiceNeeded = true;

	/**
	 * STARTUP runs without the foreground service, RUNNING with it.
	 */
	public static ApplicationMode STARTUP = new CommonApplicationMode(false);
	public static ApplicationMode RUNNING = new CommonApplicationMode();
}
