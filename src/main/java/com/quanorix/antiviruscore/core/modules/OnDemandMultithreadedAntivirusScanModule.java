package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.AntivirusGuiCmdCode;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.logs.ScanLogDatabase;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.core.tasks.TraversalTask;
import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;
import com.quanorix.antiviruscore.notifications.OdScanProgressNotificationWrapper;
import com.quanorix.antiviruscore.scanner.MultithreadedScanner;
import com.quanorix.antiviruscore.scanner.ProgressRefreshDataSnapshot;
import com.quanorix.commoncore.common.entities.PeriodicAction;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.CharonStatsServiceModule;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Runs at most one on-demand scan at a time and queues later requests in m_pendingScans. It also
 * keeps the scan log, settings, statistics and the progress notification in step with the scan's
 * lifecycle.
 */
public class OnDemandMultithreadedAntivirusScanModule extends ModuleBase implements MultithreadedScanner.ScannerListener, IDirectAccessModule {

    /** Current scan operation. Checked by GUI for scan process. */
    public OnDemandMultithreadedScanOperation m_currentScanOperation;

    /**
     * Pending scans sent before current scan complete. Kept in sequential order by Queue
     * implementation.
     */
    public Queue<ScanData> m_pendingScans = new LinkedList<>();
    /** Progress notification displayed in status bar when scan in progress. */

    public OdScanProgressNotificationWrapper m_progressNotificationWrapper = new OdScanProgressNotificationWrapper();

    /** Auto check health periodic timer */
    public PeriodicAction m_checkHealthPeriodicAction;


	/**
	 * Report with no hidden detections, that is not added to the LOG yet. This has to be handled after
	 * user response on security enhance dialog
	 */
	public ScanReport m_pendingReport;

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return OnDemandMultithreadedAntivirusScanModule.class;
    }

    /** Add the report to the scan log and send the activity log event. */
    public final void addReportToScanLog(ScanReport scanReport) {
		// Add info about scan results to scans log
		if (!scanReport.isSilent() && (scanReport.getScanType() != ScanReport.ScanType.SCAN_WHILE_CHARGING || !scanReport.getCanceled())) {

			ScanLogItem.Builder builder = new ScanLogItem.Builder();
			builder.fromReport(scanReport);
			getCommandProvider().send(CmdCode.SCAN_LOG_NEW_RECORD, builder.build());
		}
        getCommandProvider().send(EventCode.NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED, scanReport);
    }

    /** Check scanning health. */
    public final void checkScanningHealth() {
        // A stalled cancel takes precedence. Once cancel has been requested and has timed out, the
        // scanner is forced to finish. A scan that is merely frozen is cancelled first, which
        // gives it a chance to wind down.
        if (m_currentScanOperation != null) {
            if (m_currentScanOperation.isScanCancellingTimeout()) {
                m_currentScanOperation.forceScanFinished();
            } else if (m_currentScanOperation.isScanFrozen()) {
                // handleScanCancel ignores an operation that is already cancelled, so repeated
                // frozen checks do not re-cancel.
                handleScanCancel(CancelScanReason.LONG_SCAN);
            }
        }
    }

    /**
     * The count is read inside the listener, after the traversal reports completion. The smart
     * estimate is chained from here rather than started alongside, so the two traversals run one
     * after the other.
     */
    public final void estimateDeepScanFilesCount() {
        TraversalTask task = new TraversalTask();
        task.setOnMessageListener(
                (type, message) -> {
                    if (type == -3
                            || type == -2) {
                        getSettingsProvider().set(AntivirusSettingKey.ESTIMATED_DEEP_SCAN_FILES_COUNT, task.getEstimatedObjectsCount());
                        if (!getSettingsProvider().isSet(AntivirusSettingKey.ESTIMATED_SMART_SCAN_FILES_COUNT)) {
                            estimateSmartScanFilesCount();
                        }
                    }
                });
        getProvider(TasksProvider.class).processTask(task, new ScanData(ScanReport.ScanType.ON_DEMAND, 2));
    }

    public final void estimateSmartScanFilesCount() {
        TraversalTask task = new TraversalTask();
        task.setOnMessageListener(
                (type, message) -> {
                    if (type == -3
                            || type == -2) {
                        getSettingsProvider().set(AntivirusSettingKey.ESTIMATED_SMART_SCAN_FILES_COUNT, task.getEstimatedObjectsCount());
                    }
                });
        getProvider(TasksProvider.class).processTask(task, new ScanData(ScanReport.ScanType.ON_DEMAND, 1));
    }

	@Handler(declaredIn = EventCode.class, key = "SECURITY_ENHANCE_DIALOG_SHOWN")
	public void handleAntivirusResolvePendingScanReport() {
		handlePendingReport();
	}

	/**
	 * startScan always flushes any older pending report, so a non-null m_pendingReport here means
	 * this report was just held back. It is logged later, when the dialog-shown event or a
	 * detection-setting change calls handlePendingReport.
	 */
	public final void handleFinishedScanLogs(ScanReport scanReport) {
		final AntivirusConfiguration configuration = getComponent(AntivirusConfiguration.class);
		// if user have not enabled all security enhance detections, there might be hidden
		// detections
		if ((!configuration.isUnwantedDetectionsEnabled() || !configuration.isUnsafeDetectionsEnabled()) && !scanReport
				.getHiddenDetections().isEmpty()) {
			m_pendingReport = scanReport;
			getCommandProvider().send(AntivirusGuiCmdCode.SHOW_SECURITY_ENHANCE_DETECTION_DIALOG);
		}
		if (m_pendingReport == null) {
			addReportToScanLog(scanReport);
		}
	}

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_GET_RUNNING_SCAN_REPORT")
    public ScanReport handleGetRunningScanReport() {
        if (m_currentScanOperation != null) {
            return m_currentScanOperation.getReport();
        } else {
            return null;
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS")
    public ScanProgressInfo handleGetScanFullProgress() {
        if (m_currentScanOperation != null) {
            return m_currentScanOperation.getFullScanProgress();
        } else {
            return null;
        }
    }

    /**
     * The field is cleared after logging, so a held report reaches the scan log only once.
     */
    public final void handlePendingReport() {
        if (m_pendingReport != null) {
            addReportToScanLog(m_pendingReport);
            m_pendingReport = null;
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_ODSCAN_CANCEL")
    public void handleScanCancel(CancelScanReason reason) {
        if (m_currentScanOperation != null && !m_currentScanOperation.isCancelled()) {
			getProvider(DebugEventsProvider.class).logDebugEvent(OnDemandVirusScanDebugMonitor.class, "scan cancellation requested, reason=", reason.ordinal());
			m_currentScanOperation.cancelScan();
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_ODSCAN_PAUSE")
    public void handleScanPause() {
        Logger.error(OnDemandMultithreadedAntivirusScanModule.class, "Scan pause/resume is no longer supported!");
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_ODSCAN_RESUME")
    public void handleScanResume() {
        Logger.error(OnDemandMultithreadedAntivirusScanModule.class, "Scan pause/resume is no longer supported!");
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_ODSCAN_START")
    public boolean handleScanStart(ScanData scanData) {
        checkScanningHealth();

        // Returns true when the scan started or was queued. It returns false when another scan is
        // running and this one is dropped, which applies to any request that neither preempts a
        // silent scan nor is a remote scan.
        boolean startNewScanNow = false;
        boolean pendingNewScan = false;
        if (!isScanInProgress()) {
            startScan(scanData);
            startNewScanNow = true;
        } else {
            // A visible request preempts a silent scan. The silent scan is cancelled and the new
            // request is queued, so it starts from scanFinished once the cancelled scan ends.
            if (m_currentScanOperation.isScanSilent() && !scanData.isSilent()) {
                handleScanCancel(CancelScanReason.CHARGER_SCAN_ANOTHER_SCAN_STARTING);
                pendingNewScan = true;
            } else if (scanData.getScanType() == ScanReport.ScanType.REMOTE_SCAN) { // return
                                                                                    // immediately
                pendingNewScan = true;
            }
        }

        if (pendingNewScan) {
            m_pendingScans.add(scanData);
        }

        return startNewScanNow || pendingNewScan;
    }

	@Handler(declaredIn = EventCode.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
	public void handleSecurityEnhanceDetectionsChanged() {
		final AntivirusConfiguration configuration = getEnvironment().getComponent(AntivirusConfiguration.class);
		// Reapplying the settings to the pending report and then logging it means the report
		// enters the scan log with the detections the user has just enabled.
		if (m_currentScanOperation != null) { // might be switched off during active scan
			m_currentScanOperation
					.setReportDetections(configuration.isUnwantedDetectionsEnabled(), configuration.isUnsafeDetectionsEnabled());
		}

		// Scan is finished and user can change security enhance detection settings to get results of
		// current scan
		if (m_pendingReport != null) {
			m_pendingReport
					.setReportDetections(configuration.isUnwantedDetectionsEnabled(), configuration.isUnsafeDetectionsEnabled());
			handlePendingReport();
		}
	}

    /** Create scan operation. Initialize scanner and perform type specific actions. */
    public final void initializeScanOperation(ScanData scanData) {
        MultithreadedScanner scanner = new MultithreadedScanner(scanData, this);
		if (!SecurityProductConfig.getInstance().canDisplaySystemThreats()) {
			scanner.setCanProcessSystemThreats(false);
		}
		scanner.setCanProcessSystemThreats(SecurityProductConfig.getInstance().canDisplaySystemThreats());
        // Replaces the current operation without checking the old one; callers only start a scan
        // when none is running or when the previous one has finished.
        m_currentScanOperation = new OnDemandMultithreadedScanOperation(scanData, scanner);
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_IS_ODSCAN_IN_PROGRESS")
    public boolean isScanInProgress() {
        checkScanningHealth();
        return m_currentScanOperation != null;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_IS_ODSCAN_PAUSED")
    public boolean isScanPaused() {
        return false;
    }

    /**
     * Do any action needed when core starts:
     * Load last scan info from the scan log if it is not set yet and estimate the deep scan files count
     * if it is not known.
     */
    @Override
    public void onInit() {
        super.onInit();
        // Last-scan info is only restored from the scan log when the settings lack it, so values
        // written by later scans are not overwritten.
        if (!getSettingsProvider().isSet(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME)
                || !getSettingsProvider().isSet(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_ITEMS_COUNT)) {
            updateLastScanInfo();
        }
        if (!getSettingsProvider().isSet(AntivirusSettingKey.ESTIMATED_DEEP_SCAN_FILES_COUNT)) {
            estimateDeepScanFilesCount();
        }
    }

    /**
	 * Called by scanner after scan finished. Send message with final result to user interface.
	 *
	 * @param elapsedTime
	 * 		final scan elapsed time
	 * @param scannedItemCount
	 * 		final count of scanned items
	 * @param malwareFoundCount
	 * 		value tracked in statistics after the first scan
	 */
	@Override
	public void scanFinished(long elapsedTime, int scannedItemCount, int malwareFoundCount) {
		if (m_currentScanOperation != null) {

			// stop periodical health check
			m_checkHealthPeriodicAction.setCanceled();
			m_checkHealthPeriodicAction = null;

			m_currentScanOperation.scanFinished(elapsedTime, scannedItemCount);
			ScanReport scanReport = m_currentScanOperation.getReport();

			// The operation is cleared before settings, logs and events are handled, so anything
			// they trigger already sees no scan in progress.
			m_currentScanOperation = null;

			// Update settings after finished scan
			updateFinishedScanSettings(scanReport);

			if (scanReport.getScanType() == ScanReport.ScanType.FIRST_SCAN) {
				// trigger partial flush of statistics at the end of first scan (the stats module is
				// there only where the product configuration turns analytics on)
				CharonStatsServiceModule charonStatsServiceModule = getComponent(CharonStatsServiceModule.class);
				if (charonStatsServiceModule != null) {
					charonStatsServiceModule.scheduledSendStatisticsPackage();
				}
				getProvider(StatisticsProvider.class).trackStatisticsItem(400, malwareFoundCount);
			}

			// Statistic end of on demand scan
			getProvider(StatisticsProvider.class).updateStatisticsItem(403, scannedItemCount);

			if (!scanReport.isSilent()) {
				m_progressNotificationWrapper.destroyNotification();
				handleFinishedScanLogs(scanReport);

				// Send GUI message about scan finished
				getCommandProvider().fireEvent(EventCode.ON_DEMAND_SCAN_FINISHED, scanReport);

				// remove threats marked for cleaning without user interaction
				if (scanReport.isCleaningEnabled() && scanReport.hasReportedThreats()) {
					getCommandProvider().send(CmdCode.ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION, scanReport.getReportedThreats());
				}
			}
		} else {
			Logger.error(OnDemandMultithreadedAntivirusScanModule.class, "scanFinished() - Current scan operation should be never null");
		}

		// This runs even when there was no current operation, so queued scans are never stranded.
		startNextPendingScan(); // restart scanner with oldest pending scan
	}

    /**
     * Pending scans start oldest first, one per finished scan.
     */
    public final void startNextPendingScan() {
        ScanData nextPendingScan = m_pendingScans.poll();

        if (nextPendingScan != null) {
            startScan(nextPendingScan);
        }
    }

    /** Method that perform basic scan actions: init scanner, start scan and send scan events. */
    public final void startScan(ScanData scanData) {
        initializeScanOperation(scanData);
        m_currentScanOperation.startScan();
        // Scan health is also checked every 60000 units of PeriodicAction, independent of progress
        // callbacks.
        m_checkHealthPeriodicAction = new PeriodicAction(this::checkScanningHealth, 60000);
        m_checkHealthPeriodicAction.scheduleRun();
		if (!scanData.isSilent()) {
			m_progressNotificationWrapper.createNotification();
		}

        getCommandProvider().fireEvent(EventCode.ON_DEMAND_SCAN_STARTED, scanData);
        // Any report still held from a previous scan is written to the log before the new scan can
        // produce one.
        getCommandProvider().fireEvent(EventCode.UNRESOLVED_THREADS_FOUND, Boolean.FALSE);
        // Old scan could be still not handled
        handlePendingReport();
    }

    public final void updateFinishedScanSettings(ScanReport report) {
        int scanned = report.getItemsScanned();

        // not canceled
        if (!report.getCanceled()) {
            // Level 2 is the level estimateDeepScanFilesCount scans at; every other level feeds
            // the smart estimate.
            if (report.getScanLevel() == 2) {
                getSettingsProvider().set(AntivirusSettingKey.ESTIMATED_DEEP_SCAN_FILES_COUNT, scanned);
            } else {
                // estimated for smart scan
                getSettingsProvider().set(AntivirusSettingKey.ESTIMATED_SMART_SCAN_FILES_COUNT, scanned);
            }
        }

        // Last-scan time and count describe only completed, user-visible scans.
        if (report.isSilent() || report.getCanceled()) {
            return;
        }

        getSettingsProvider().set(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME, System.currentTimeMillis());
        getSettingsProvider().set(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_ITEMS_COUNT, scanned);
    }

    public final void updateLastScanInfo() {
        ScanLogDatabase database = DatabaseRegister.getDatabase(ScanLogDatabase.class);
        AsyncLogDatabaseHelper asyncScanLogDatabaseHelper = new AsyncLogDatabaseHelper(database);

        asyncScanLogDatabaseHelper.getAllLogItems(
                new String[] {String.valueOf(2), String.valueOf(1)},
                (type, message) -> {
                    List<?> scanLogItems = (List<?>) message;
                    if (!scanLogItems.isEmpty()) {
                        // The first returned item is taken as the most recent scan.
                        getSettingsProvider().set(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME, ((ScanLogItem) scanLogItems.get(0)).getDate());
                        getSettingsProvider().set(
                                AntivirusSettingKey.LAST_ON_DEMAND_SCAN_ITEMS_COUNT,
                                ((ScanLogItem) scanLogItems.get(0)).getItemsCount());
                    }
                });
    }

    /**
     * Send user messages to update progress in user interface - scan label and progress label and notifications in the
     * status bar
     */
    @Override
    public void updateProgress(ProgressRefreshDataSnapshot refreshDataSnapshot) {
        // Check progress refresh for freeze
        if (m_currentScanOperation != null) {
            checkScanningHealth();
        }

        // The health check above may force the scanner to finish, so the operation is checked for
        // null again.
        if (m_currentScanOperation != null) {
            // process threats
            List<FoundThreat> newFoundThreats = refreshDataSnapshot.getNewThreats();

            // If there are no new threats notify listeners about progress
            // immediately
            // If there are new threats, wait to obtain their definition name
            // before notifying listeners
            AsyncResult<List<FoundThreat>> ar = null;
            // New threats are first passed through ANTIVIRUS_PROCESS_NEW_THREATS and the UI update
            // waits for the result. A progress update with no threats goes out immediately.
            if (newFoundThreats != null && newFoundThreats.size() > 0) {
                @SuppressWarnings("unchecked")
                AsyncResult<List<FoundThreat>> ar1 = (AsyncResult<List<FoundThreat>>) getCommandProvider()
                        .send(CmdCode.ANTIVIRUS_PROCESS_NEW_THREATS, newFoundThreats).getResult();
                ar = ar1;
            }

            if (ar == null) {
                updateProgressOnUI(refreshDataSnapshot);

            } else {
                // subscribe to changed threats
                ar.subscribe(new Observer<List<FoundThreat>>() {

                    /**
                     * Set threats for notification and notify listeners
                     * 
                     * @param newFoundThreats
                     *            new found threats
                     */
                    @Override
                    public void onResult(List<FoundThreat> newFoundThreats) {
                        // The result can arrive after the scan has finished. updateProgressOnUI
                        // checks the operation for null, so a late result is dropped.
                        refreshDataSnapshot.setNewThreats(newFoundThreats);

                        updateProgressOnUI(refreshDataSnapshot);
                    }
                });
            }
        }
    }

    /**
     * Update UI specific things. Manage notification and fire event about progress changed
     * 
     * @param refreshDataSnapshot
     */
    public final void updateProgressOnUI(ProgressRefreshDataSnapshot refreshDataSnapshot) {
        if (m_currentScanOperation != null) {
            m_currentScanOperation.updateProgress(refreshDataSnapshot);
            // Silent scans update their report and health state but send no progress to the GUI or
            // the notification.
            if (!m_currentScanOperation.isScanSilent()) {
                ScanProgressInfo lastScanProgressInfo = m_currentScanOperation.getProgressInfoForSend();

                m_progressNotificationWrapper.updateProgress(lastScanProgressInfo);

                getCommandProvider().fireEvent(GuiEventCode.ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED, lastScanProgressInfo);
            }
        }
    }

}
