package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.common.entities.MonitoredApplication;

import java.util.List;

/**
 * A way of tracking which monitored apps run. DeviceLockStatusMonitor checks isApplicable and
 * isReady to pick one and falls back to the legacy monitor otherwise.
 */
public interface IApplicationMonitor {

	public interface IMonitoredApplicationStateChangedListener {

		/**
		 * Called with the list of monitored apps running on the device.
		 * 
		 * @param apps
		 *            running monitored apps
		 */
		void onApplicationsRunning(List<MonitoredApplication> apps);

		/**
		 * Called when monitored app is opened
		 */
		void onApplicationStarted(MonitoredApplication app);

		/**
		 * Called when monitored app is closed
		 */
		void onApplicationFinished(MonitoredApplication app);
	}

	/**
	 * Restart monitoring of applications by starting proper monitoring style
	 */
	void restartApplicationMonitoring();

	/**
	 * Starts monitoring of provided pkg names
	 * 
	 * @param monitoredAppIds
	 *            pkg names of apps to monitor
	 * @param appMonitoringListener
	 *            notified about monitored application state changes
	 */
	void startApplicationMonitoring(List<String> monitoredAppIds, IMonitoredApplicationStateChangedListener appMonitoringListener);

	/**
	 * Is it OK to run on this Android version
	 * @return true if it is applicable
	 */
	boolean isApplicable();

	/**
	 * Is it OK to run both on this Android version and with this granted preconditions
	 * @return true if ready
	 */
	boolean isReady();

	/**
	 * Stop monitoring of apps
	 */
	void stopApplicationMonitoring();

}
