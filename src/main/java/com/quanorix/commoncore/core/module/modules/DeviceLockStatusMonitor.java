/*
 * Watches which app is in front while the device is locked and tells a listener either to unlock
 * for a while, when a phone-call app is in front, or to lock again, when neither a phone-call app
 * nor a lock activity is showing. startMonitoring stores the listener, starts a worker task that
 * posts message 0 every 200 ms, and starts an application monitor whose start callback writes the
 * foreground package into m_topAppId. Each message runs checkDeviceLockStatus, which reads that
 * shared field and sends at most one notification per second. stopMonitoring clears the listener
 * first, then stops the app monitor and cancels the task.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.ForceNetworkServiceModule;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;

import java.util.List;

/**
 * Check if locking activity is on top and observes dialer Apps
 */

public class DeviceLockStatusMonitor implements IEnvironmentInjector {

	/**
	 * Only when this package is in front is the top activity class looked up and matched against
	 * m_lockActivities.
	 */
	public String m_thisAppPackageName;
	/**
	 * Package names of phone-call apps, read once in the constructor.
	 */
	public List<String> m_phoneApps;
	public List<String> m_lockActivities;
	/**
	 * Set only by the application monitor callback; null until the first report, and an empty
	 * string when the callback got a null app.
	 */
	public String m_topAppId;
	/**
	 * Time of the last listener call; starting at 0 lets the first check notify at once.
	 */
	public long m_lastCallbackTime;
	/**
	 * Last value sent to the listener; it starts false, so the first time a phone-call app is in
	 * front an unlock is sent.
	 */
	public boolean m_lastNotifiedTemporaryUnlockStatus;
	/**
	 * Non-null exactly while monitoring, because isMonitoring tests this field.
	 */
	public TemporaryUnlockListener m_listener;
	/**
	 * Non-null after startMonitoring, which refuses to start a second task.
	 */
	public ScreenLockMonitorTask m_task;
	public IApplicationMonitor m_applicationMonitor;

	/**
	 * 
	 * TemporaryUnlockListener
	 * 
	 */
	public interface TemporaryUnlockListener {

		/**
		 * Called when the temporary unlock state changes
		 * 
		 * @param unlocked
		 *            is true if a dialer application is on top and the device is temporarily unlocked, false if it has to be locked again
		 */
		public void onTemporaryUnlock(boolean unlocked);
	}

	/**
	 * Worker task class for screen locking detection.
	 */

	public class ScreenLockMonitorTask extends TaskBase {

		private ScreenLockMonitorTask() {
		}

		@Override
		public void doWork() {
			// Starting at 0 forces Wi-Fi on the first pass of the loop.
			long lastForcedWifiTime = 0;
			while (!isCancellationRequired()) {
				long now = System.currentTimeMillis();

				// Wi-Fi is forced at most once every 5 s, while checks are posted every 200 ms.
				if (now - lastForcedWifiTime > 5 * 1000) {
					ApplicationComponents.getServiceModule(ForceNetworkServiceModule.class).forceWifiConnection();
					lastForcedWifiTime = now;
				}
				// Message 0 is the code that the listener set in startMonitoring turns into a
				// checkDeviceLockStatus call.
				sendMessage(0, null);
				sleep(200);
			}
		}
	}

	/**
	 * DeviceLockStatusMonitor
	 * 
	 * @param lockActivities
	 *            is the list of activities that suppose to be in use during device locks.
	 */
	public DeviceLockStatusMonitor(List<String> lockActivities) {
		m_thisAppPackageName = BuildInfo.getPackageName();
		m_phoneApps = ApplicationComponents.getAndroidApi(PackageManager.class).getAllPhoneCallApps();
		// The list is stored, not copied, so later changes by the caller show up in later checks.
		m_lockActivities = lockActivities;
	}

	public final void checkDeviceLockStatus() {
		if (isMonitoring()) {
			long now = System.currentTimeMillis(); // miliseconds

			boolean isDialerAppOnTop = m_phoneApps.contains(m_topAppId);
			// Stays empty unless this app is in front, so any other app that is not a phone-call
			// app fails the lock-activity test.
			String activityOnTop = "";
			if (m_thisAppPackageName.equals(m_topAppId))
				activityOnTop = Processes.getTopMostActivityClass();
			boolean isLockActivityOnTop = m_lockActivities.contains(activityOnTop);

			// Only notifying checks move m_lastCallbackTime: after a notification at t=1000, a
			// check at t=1500 is skipped and one at t=2001 goes on.
			if (now - m_lastCallbackTime > 1000) {
				if (isDialerAppOnTop) {
					// An unlock is sent only when the last notified state was locked.
					if (!m_lastNotifiedTemporaryUnlockStatus) {
						m_lastCallbackTime = now;
						getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "checkDeviceLockStatus(), dialer app - ", m_topAppId, " - unlocking");
						m_listener.onTemporaryUnlock(true);
						m_lastNotifiedTemporaryUnlockStatus = true;
					}
				}
				else {
					// check the top activity for lock screen or activity device unlock dialog
					boolean reLock = false;
					if (m_lastNotifiedTemporaryUnlockStatus) {
						getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "checkDeviceLockStatus(), cancelling temporary unlock");
						reLock = true;
					}
					// This also fires when the device is already locked, so while a foreign app
					// stays in front the listener gets false again about once a second.
					if (!isLockActivityOnTop) {
						getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "wrong activity on top - ", activityOnTop, " - re-locking");
						reLock = true;
					}
					if (reLock) {
						m_lastCallbackTime = now;
						getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "it is not a dialer or lock screen activity, re-locking");
						m_listener.onTemporaryUnlock(false);
						m_lastNotifiedTemporaryUnlockStatus = false;
					}
				}
			}


		}
	}

	public final boolean isMonitoring(){
		return m_listener != null;
	}

	public final void startApplicationMonitoring() {
		/*
		 * Start application monitoring by all means
		 */
		IApplicationMonitor.IMonitoredApplicationStateChangedListener appMonitoringListener = new IApplicationMonitor.IMonitoredApplicationStateChangedListener() {

			@Override
			public void onApplicationsRunning(List<MonitoredApplication> applications) {
				// ignored
			}

			@Override
			public void onApplicationStarted(MonitoredApplication app) {
				String monitoredPackageName = "";
				if (app != null) {
					monitoredPackageName = app.getPackageName();
				}
				// Only a change of package is logged and stored; a null app stores "", which the
				// next check treats as a foreign app and re-locks.
				if (!monitoredPackageName.equals(m_topAppId)) {
					getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "application started - ", monitoredPackageName);
					m_topAppId = monitoredPackageName;
				}
			}

			@Override
			public void onApplicationFinished(MonitoredApplication app) {
				// ignore
			}
		};

		IApplicationMonitor monitor = new UsageEventsApplicationMonitor();
		// The usage-events monitor is preferred when it is applicable and ready; otherwise the
		// legacy monitor is used.
		if (monitor.isApplicable() && monitor.isReady()) {
			getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "startApplicationMonitoring() - usage access based");
			m_applicationMonitor = monitor;
		}
		else {
			getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "startApplicationMonitoring() - legacy monitor based");
			m_applicationMonitor = new LegacyApplicationMonitorForDeviceLock();
		}

		m_applicationMonitor.startApplicationMonitoring(null, appMonitoringListener);
	}

	/**
	 * Start periodic check if needed and fires onTemporaryUnlock() if applicable
	 * 
	 * @param listener
	 *            notified about temporary unlock changes
	 */
	public void startMonitoring(TemporaryUnlockListener listener) {
		// A second call only logs an error and keeps the first listener.
		if (m_task == null) {
			// start monitoring
			getProvider(DebugEventsProvider.class).logDebugEvent(DeviceLockStatusDebugMonitor.class, "startMonitoring()");
			m_listener = listener;
			m_task = new ScreenLockMonitorTask();
			m_task.setOnMessageListener((what, data) -> {
				if (what == 0)
					checkDeviceLockStatus();
			});
			getProvider(TasksProvider.class).processTask(m_task);

			// Until the monitor first reports, m_topAppId is null, so early checks see no
			// phone-call app and no lock activity and send a re-lock.
			startApplicationMonitoring();
		}
		else {
			Logger.error(DeviceLockStatusMonitor.class, "startMonitoring() was already called");
		}
	}

	/**
	 * Each part is null-checked, so this may run repeatedly or before startMonitoring. m_task is
	 * reset, so monitoring can start again, but the unlock flag and top app carry over.
	 */
	public void stopMonitoring() {
		// Cleared first, so any check still delivered returns at once through isMonitoring.
		m_listener = null;

		if (m_applicationMonitor != null) {
			m_applicationMonitor.stopApplicationMonitoring();
			m_applicationMonitor = null;
		}

		if (m_task != null) {
			m_task.cancel();
			m_task = null;
		}
	}

}
