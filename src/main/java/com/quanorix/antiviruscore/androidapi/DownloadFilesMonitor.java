/*
 * Keeps one shared DirectoryObserver over the Downloads folder of each storage drive, reporting
 * new files as NEW_FILE_DOWNLOADED events. startMonitoring and stopMonitoring create the observer
 * on first use, and refreshMonitoring re-points an existing one.
 */
package com.quanorix.antiviruscore.androidapi;

import android.os.Environment;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

/**
 * Monitor of download files.
 */
public class DownloadFilesMonitor {

	/**
	 * Null until the first getInstance call.
	 */
	public static DirectoryObserver m_dirObserver;

	/**
	 * Gets instance.
	 */
	public static DirectoryObserver getInstance() {
		if (null == m_dirObserver) {
			// The drive list is read only here, so drives added later need refreshMonitoring.
			m_dirObserver = new DirectoryObserver(ApplicationComponents.getAndroidApi(Storage.class).getStorageDrives(),
					Environment.DIRECTORY_DOWNLOADS, EventCode.NEW_FILE_DOWNLOADED);
		}

		return m_dirObserver;
	}

	/**
	 * Refresh monitored paths of an existing observer.
	 */
	public static void refreshMonitoring() {
		if (null == m_dirObserver) {
			// With no observer yet, nothing is refreshed; the next getInstance reads the current
			// drives anyway.
			return;
		}

		m_dirObserver.setMonitoringPaths(ApplicationComponents.getAndroidApi(Storage.class).getStorageDrives(),
				Environment.DIRECTORY_DOWNLOADS);
	}

	/**
	 * Start monitoring.
	 */
	public static void startMonitoring() {
		getInstance().startWatching();
		Logger.verbose(DownloadFilesMonitor.class, "monitoring of download directory started");
	}

	/**
	 * Stop monitoring.
	 */
	public static void stopMonitoring() {
		getInstance().stopWatching();
		Logger.verbose(DownloadFilesMonitor.class, "monitoring of download directory stopped");
	}

}
