/*
 * Runs on-demand scans one at a time and reports their progress and results. requestScan either
 * queues a config or starts it through runScan. runScan builds a ScanSession in startScan, starts
 * the coordinator and arms a watchdog. Coordinator callbacks arrive through onProgressUpdate,
 * which may hand threats off for asynchronous processing, and onProgress, whose results are parked
 * in pendingResults while that processing runs. finishScan ends the session, publishes the report
 * (holding it in pendingReport while the security dialog is pending) and lets startNextQueued run
 * the next queued config. The fields currentSession, deferring, pendingResultFlag and
 * pendingReport are shared by all these paths.
 */
package antivirus;

import com.quanorix.framework.commands.Handler;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import reactive.Subscription;

import app.scan2.ScanCoordinator;
import app.scan2.ScanCoordinatorProvider;
import app.scan2.ScanListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import featuremodules.BaseModule;

import app.scan7.ScanConfig;
import app.scan7.ScanReason;
import app.scan7.ScanReport;

import app.antivirus.AntivirusSettings;
import app.antivirus.settings.DetectionSettingsStore;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.AntivirusUiRequestKeys;
import app.antivirus3.ScanEventType;
import app.database.DaoRegistry;
import app.dispatch2.TypedKey;
import app.guard.ExpiringTask;
import app.modules4.CacheCleaner;
import app.runtime.TaskExecutor;
import app.scan8.ScanTask;
import app.scan.log.ScanLogTable;
import app.settings5.DetectionSettingsState;
import app.statistics.StatisticEventReporter;
import storage2.StoragePaths;
import app.task.LogTask;
import device2.DeviceStateChecker;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import log.LogRepository;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.observable.AsyncResult;
import report.CharonReporter;
import scan.OnDemandScanNotification;

/**
 * Module that control whole scanning process. Processes result from scanner and report it's status
 * to interested parties.
 */
public class ScanController extends BaseModule implements TypedKey, ScanListener {

    /**
     * FIFO queue of ScanConfig requests waiting for the current scan to end; startNextQueued takes
     * one after each finishScan.
     */
    public Queue scanQueue = new LinkedList();
    /**
     * Notification shown for non-silent scans and dismissed when they finish.
     */
    public OnDemandScanNotification notifier =
            new OnDemandScanNotification((DeviceStateChecker) getService(DeviceStateChecker.class));

    /**
     * Active scan, or null when idle; set in startScan and cleared in finishScan.
     */
    public ScanSession currentSession;
    /**
     * Report held back while the security enhance dialog is pending; released by
     * onSecurityDialogShown or by a settings change.
     */
    public ScanReport pendingReport;
    /**
     * True while threats from a progress update are being processed; onProgress then parks its
     * results instead of finishing.
     */
    public boolean deferring;
    /**
     * Set when onProgress arrived during deferring, so the processing callback must call
     * finishScan with pendingResults.
     */
    public boolean pendingResultFlag;
    public List pendingResults;
    /**
     * Watchdog created in each runScan, then expired and dropped in finishScan.
     */
    public ExpiringTask timeoutTask;
    /**
     * Settings subscription created in onInit and disposed in onDestroy. It starts empty, so
     * onDestroy can dispose it even if onInit never ran.
     */
    public Subscription stateSubscription = Subscription.empty();
    /**
     * Emits each finished ScanReport; progressSubject emits each started ScanConfig, and
     * resultSubject each non-silent progress.
     */
    public BehaviorSubject finishedSubject = BehaviorSubject.create();
    public BehaviorSubject progressSubject = BehaviorSubject.create();
    public BehaviorSubject resultSubject = BehaviorSubject.create();

    public void registerListeners() {
        // Reads the scan log asynchronously and passes the rows to onLastScanInfo. It is called
        // from onInit only when a last-scan setting is missing.
        new LogRepository(
                (TaskExecutor) getService(TaskExecutor.class),
                (ScanLogTable) DaoRegistry.getInstance(ScanLogTable.class))
                .getAllColumns(
                        new String[]{
                                String.valueOf(2),
                                String.valueOf(1)
                        },
                        (operation, data) -> onLastScanInfo(operation, data));
    }

    public void onLastScanInfo(LogTask.LogOperation operation, Object data) {
        List list = (List) data;
        // An empty log leaves the settings untouched. Otherwise the first row supplies the scan
        // time from its creation time and the item count from its priority.
        if (!list.isEmpty()) {
            getValueStore().put(AntivirusSettings.lastOnDemandScanTime, ((ScanTask) list.get(0)).getCreationTime());
            getValueStore().put(AntivirusSettings.lastOnDemandScanItemsCount, ((ScanTask) list.get(0)).getPriority());
        }
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_GET_RUNNING_SCAN_REPORT")
    public ScanReport getRunningScanReport() {
        // Null when idle, which callers must handle.
        return (currentSession != null) ? currentSession.getReport() : null;
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "SECURITY_ENHANCE_DIALOG_SHOWN")
    public void onSecurityDialogShown() {
        // Releases a held report once the dialog was shown; clearing it afterwards keeps the same
        // report from being sent twice.
        if (pendingReport != null) {
            notifyReport(pendingReport);
            pendingReport = null;
        }
    }

    public void notifyReport(ScanReport report) {
        getSettingsManager().request(AntivirusEventKeys.scanReportReady, report);
        // Follow-up items are requested only when the report says follow-up is required.
        if (report.isFollowUpRequired()) {
            getSettingsManager().request(AntivirusRequestKeys.processScanFollowUp, report.getFollowUpItems());
        }
    }

    public void onSettingsChanged(DetectionSettingsState state) {
        // Passes the skip flags to the running session in the same B-then-A order that the report
        // receives below.
        if (currentSession != null) {
            currentSession.setFlags(state.isSkipKindB(), state.isSkipKindA());
        }
        // A held report takes the new flags and is released at once, without waiting for the
        // dialog event.
        if (pendingReport != null) {
            pendingReport.setSkipKinds(state.isSkipKindB(), state.isSkipKindA());
            onSecurityDialogShown();
        }
    }

    public void maybeShowReport(ScanReport report) {
        DetectionSettingsState settings =
                ((DetectionSettingsStore) getService(DetectionSettingsStore.class)).buildState();
        // Holds the report and asks for the dialog only when both hidden kinds are not being
        // skipped, hidden threats exist and the scan wasn't silent. For example, a silent scan
        // with hidden threats is notified directly.
        if (!(settings.isSkipKindA() && settings.isSkipKindB())
                && !report.getHiddenThreats().isEmpty()
                && !report.getSilent()) {
            pendingReport = report;
            getSettingsManager().fireOnly(AntivirusUiRequestKeys.securityEnhanceDetectionDialog);
        }
        // Sends the report straight away only when nothing is held; a held report waits for
        // onSecurityDialogShown.
        if (pendingReport == null) {
            notifyReport(report);
        }
    }

    public void updateScanStatistics(ScanReport report) {
        // The progress count serves below both as the file estimate and as the last-scan item
        // count.
        int count = report.getProgress();
        // Reports flagged finished leave both estimates untouched.
        if (!report.getFinished()) {
            // Depth 2 stores the deep-scan estimate and any other depth the smart-scan one; e.g.
            // depth 2 with progress 1500 stores 1500 as the deep estimate.
            if (report.getDepth() == 2) {
                getValueStore().put(AntivirusSettings.estimatedDeepScanFilesCount, count);
            } else {
                getValueStore().put(AntivirusSettings.estimatedSmartScanFilesCount, count);
            }
        }
        // Silent scans don't update the last on-demand scan time or count.
        if (!report.getSilent() && !report.getFinished()) {
            getValueStore().put(AntivirusSettings.lastOnDemandScanTime, System.currentTimeMillis());
            getValueStore().put(AntivirusSettings.lastOnDemandScanItemsCount, count);
        }
    }

    public void startScan(ScanConfig request) {
        // Each scan gets a new coordinator, primed with a snapshot of stored scan results and
        // reporting back to this controller.
        ScanCoordinator controller =
                ((ScanCoordinatorProvider) getService(ScanCoordinatorProvider.class))
                        .createCoordinator(request);
        controller.indexItems(((ScanResultStore) getService(ScanResultStore.class)).snapshot());
        controller.setProgressListener(this);
        // The old session must be logged before currentSession is overwritten below, since the log
        // reads it.
        if (currentSession != null) {
            logScanTypeChange(request);
        }

        // Replaces any existing session without cancelling it.
        currentSession = new ScanSession(request, controller);
    }

    public void logScanTypeChange(ScanConfig request) {
        Logger.asType(Type.VERBOSE)
                .set(getClass())
                .set("oldScanType", currentSession.getReport().getType())
                .set("oldSilent", currentSession.isSilent())
                .set("newScanType", request.getScanType())
                .set("newSilent", request.getSilent())
                .log("50f8f49e3e65ab0c977ead8ece0631514aa6f92308db316711c0d693948a35f6");
    }

    public void runScan(ScanConfig scanConfig) {
        startScan(scanConfig);
        // endScan starts the coordinator of the session just created.
        currentSession.endScan();
        // Watchdog with a 60000 ms delay that runs tickScan, which forces a finish only if the
        // coordinator reports being stuck.
        timeoutTask =
                new ExpiringTask(
                        () -> {
                            tickScan();
                        },
                        60000);
        timeoutTask.reschedule();

        if (!scanConfig.getSilent()) {
            notifier.show();
        }
        getSettingsManager().fire(AntivirusEventKeys.onDemandScanStarted, scanConfig);

        progressSubject.onNext(scanConfig);

        // Clears the unresolved-threats flag and flushes any report still held from an earlier
        // scan before this scan produces a new one.
        getSettingsManager().fire(AntivirusEventKeys.unresolvedThreatsFound, false);
        onSecurityDialogShown();
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_ODSCAN_START")
    public boolean requestScan(ScanConfig scanConfig) {
        // Forces a stuck scan to finish before checking whether one is running.
        tickScan();
        boolean updateConfig = false;
        boolean startedScan = true;
        if (!isScanInProgress()) {
            runScan(scanConfig);
        } else {
            // A non-silent request preempts a silent scan. The silent one is cancelled and the
            // request queued, to start from startNextQueued once finishScan runs.
            if (currentSession.isSilent() && !scanConfig.getSilent()) {
                cancelScan(ScanReason.CHARGER_SCAN_ANOTHER_SCAN_STARTING);
                updateConfig = true;
                startedScan = false;
            } else if (scanConfig.getScanType() == ScanReport.ScanType.REMOTE_SCAN) {
                // Remote scans are queued behind any running scan.
                updateConfig = true;
                startedScan = false;
            } else {
                // Any other request during a running scan is dropped and reported as not started.
                startedScan = false;
            }
        }
        if (updateConfig) {
            scanQueue.add(scanConfig);
        }

        // True when the scan started or was queued. For example, a remote scan during another scan
        // returns true, while a second normal scan returns false.
        return startedScan || updateConfig;
    }

    public void startNextQueued() {
        // poll returns null on an empty queue, which ends the chain of scans.
        ScanConfig config = (ScanConfig) scanQueue.poll();
        if (config != null) {
            runScan(config);
        } else {
            // With nothing left to run, native dump files in the app's files path are cleared.
            CacheCleaner.clearNativeDumps(((StoragePaths) getService(StoragePaths.class)).getFilesPathInstance());
        }
    }

    @Override
    public Class getTargetClass() {
        return ScanController.class;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Queries the scan log only when one of the two last-scan values is missing.
        if (!getValueStore().contains(AntivirusSettings.lastOnDemandScanTime)
                || !getValueStore().contains(AntivirusSettings.lastOnDemandScanItemsCount)) {
            registerListeners();
        }

        // Each settings change is pushed to the running session and to any held report.
        stateSubscription =
                ((DetectionSettingsStore) getService(DetectionSettingsStore.class))
                        .observeState()
                        .subscribe(settings -> onSettingsChanged((DetectionSettingsState) settings));
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_IS_ODSCAN_PAUSED")
    public boolean isScanPaused() {
        // Pausing is not supported here, so this returns false in every case.
        return false;
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_IS_ODSCAN_IN_PROGRESS")
    public boolean isScanInProgress() {
        // tickScan may force a stuck scan to finish, but currentSession stays set until
        // finishScan.
        tickScan();
        return currentSession != null;
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_ODSCAN_CANCEL")
    public void cancelScan(ScanReason reason) {
        // Cancels at most once per session; the session itself stays current until finishScan
        // clears it.
        if (currentSession != null && !currentSession.isCancelled()) {
            currentSession.cancel(reason);
        }
    }

    @Override
    public void onProgressUpdate(app.scan7.ScanSession progress) {
        // The session is captured so the deferred callback applies progress to the session that
        // received it, even if currentSession changes meanwhile.
        ScanSession session = currentSession;
        if (session != null) {
            tickScan();
            List threats = progress.getThreats();
            AsyncResult pending;
            // Only a non-empty threat list is sent for processing. A null result means there is
            // nothing to wait for, so progress is applied at once.
            if (threats != null && threats.size() > 0) {
                pending = (AsyncResult) getSettingsManager()
                        .request(AntivirusRequestKeys.processScanThreats, threats).getResult();
            } else {
                pending = null;
            }
            if (pending == null) {
                applyProgress(session, progress);
                return;
            }
            // Results arriving meanwhile are held back until the threats were processed
            deferring = true;
            pending.subscribe(new Observer() {
                // The results list itself is unused; its arrival only signals that progress can be
                // applied and a parked finish can run.
                public void onResults(List results) {
                    applyProgress(session, progress);
                    deferring = false;
                    // Runs the finish that onProgress deferred, using the results it parked.
                    if (pendingResultFlag) {
                        finishScan(pendingResults);
                    }
                }

                @Override
                public void onResult(Object result) {
                    onResults((List) result);
                }
            });
        }
    }

    @Override
    public void onProgress(int count, int added, List results) {
        if (currentSession != null) {
            // The session count is count plus added, e.g. 40 and 2 give 42, which is also reported
            // as files scanned.
            currentSession.updateCount(count + added);
            // On a first scan, the added value is reported as newly scanned apps.
            if (currentSession.getReport().getType() == ScanReport.ScanType.FIRST_SCAN) {
                StatisticEventReporter.create(ScanEventType.NEW_APP_SCANNED).reportValue(added);
            }
            StatisticEventReporter.create(ScanEventType.FILES_SCANNED).reportValue(count + added);
        }
        // While threats are being processed the results are parked; otherwise the scan is finished
        // now.
        if (deferring) {
            pendingResultFlag = true;
            pendingResults = results;
        } else {
            finishScan(results);
        }
    }

    public void finishScan(List results) {
        ((ScanResultListener) getModule(ScanResultListener.class)).setScanResults(results);
        // Clears the parked-finish flag, so a later processing callback won't finish again.
        pendingResultFlag = false;
        if (currentSession != null) {
            // Expires the watchdog and drops it; the next runScan creates a new one.
            timeoutTask.expire();
            timeoutTask = null;
            ScanReport report = currentSession.getReport();
            // currentSession is cleared before the report is published, so listeners see no scan
            // in progress.
            currentSession = null;
            updateScanStatistics(report);
            // Reports with threats, and every first scan, start the reporter module.
            if (report.hasThreats() || report.getType() == ScanReport.ScanType.FIRST_SCAN) {
                ((CharonReporter) getModule(CharonReporter.class)).onStart();
            }
            maybeShowReport(report);
            getSettingsManager().fire(AntivirusEventKeys.onDemandScanFinished, report);
            finishedSubject.onNext(report);
            // For non-silent scans the notification is dismissed, and the visible threats of a
            // cleanable report with threats are sent for silent removal.
            if (!report.getSilent()) {
                notifier.dismiss();
                if (report.getCleanable() && report.hasThreats()) {
                    getSettingsManager().request(AntivirusRequestKeys.removeThreatsSilently, report.getVisibleThreats());
                }
            }
        } else {
            // Without a session, only a verbose entry is logged.
            Logger.asType(Type.VERBOSE)
                    .set(getClass())
                    .log("0b9b28dcc618d995837e1758a6b2a7fccb9070713947c457e5fd29bfc2080d9a");
        }
        // Runs on both branches, so a queued config starts even when no session was active.
        startNextQueued();
    }

    public void tickScan() {
        if (currentSession != null) {
            // Forces a finish only when the coordinator reports itself stuck.
            if (currentSession.canFinish()) {
                currentSession.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the settings subscription before the base teardown.
        stateSubscription.dispose();
        super.onDestroy();
    }

    public BehaviorSubject getFinishedSubject() {
        return finishedSubject;
    }

    @Handler(
            declaredIn = AntivirusRequestKeys.class,
            key = "ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS")
    public app.scan7.ScanSession getFullProgress() {
        // Returns a new snapshot object rather than the session's own progress; null when idle.
        if (currentSession != null) {
                return currentSession.snapshotProgress();
        }
        return null;
    }

    public void applyProgress(ScanSession session, app.scan7.ScanSession progress) {
        // Silent sessions still record progress but don't update the notification, the subject or
        // the state key.
        session.applyProgress(progress);
        if (!session.isSilent()) {
            notifier.setPendingResult(progress);
            resultSubject.onNext(progress);
            getSettingsManager().fire(AntivirusStateKeys.odScanProgressChanged, progress);
        }
    }
}
