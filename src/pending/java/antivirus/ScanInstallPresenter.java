package antivirus;

import com.quanorix.logger.Type;

import com.quanorix.framework.commands.Handler;

import io.reactivex.rxjava3.disposables.Disposable;

import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.AntivirusUiRequestKeys;
import app.antivirus3.ScanEventType;
import app.antivirus3.ScanRequestFactory;
import app.antivirus.AntivirusSettings;
import app.antivirus.ProtectionLevel;
import app.antivirus.ProtectionLevelStore;
import app.antivirus.settings.DetectionSettingsStore;
import app.settings5.DetectionState;
import app.scan7.ScanConfig;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan8.ScanTask;
import app.files2.Entry;
import app.files2.FileItem;
import app.files2.ApplicationEntry;
import app.guard.ApplicationRecord;
import app.scan2.AppScanner;
import app.scan2.CloudMaintenanceManager;
import app.storage.StorageLocations;
import app.permissions3.WebFeature;
import app.apps2.AppInstaller;
import app.statistics.StatisticEventReporter;
import app.wizard.WizardLog;
import app.viewmodel.ViewModelFactoryDelegate;
import app.dispatch2.TypedKey;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import app.trace.RealtimeScanTrace;
import app.cancel.CancelSignal;
import analytics.PackageChecker;
import file.watch.WatchController;
import file.watch.WatchPolicy;
import file.watch.FileEvent;
import quarantine.UnwantedAppFilter;
import quarantine.UnsafeAppFilter;
import antivirus.status.OnAccessScanLog;
import dna.report.DnaReportHandler;
import report.CharonReporter;
import telemetry.AnalyticsEvent;
import featuremodules.ActivatableModule;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Controls the antivirus scanning flow, combining realtime file monitoring,
 * manual scan-and-install requests, applied policies and history logging.
 *
 * <p>The presenter listens to app package events, observes the protection level and
 * schedules asynchronous scans via {@link AppScanner}. When a scan finds a threat
 * the result is stored in the scan log and displayed to the user; otherwise the
 * installation flow (if requested) continues.
 */
public class ScanInstallPresenter extends ActivatableModule implements ViewModelFactoryDelegate, TypedKey {

    /** Source of the detection settings state. */
    public final DetectionSettingsStore protectionState;

    /** Number of visible scans that are still running. */
    public int pendingVisibleCount = 0;

    /** Watch controller used to apply filesystem policies. */
    public final WatchController realtimeMonitor = new WatchController(findDependency(StorageLocations.class));
    /** Tracks scan activity for on-access scans. */
    public final OnAccessScanLog packageTracker;
    /** Subscription to the file events of the realtime monitor. */
    public Disposable pendingMonitorSubscription;
    /** Scan result waiting for a user decision. */
    public ScanResult2 pendingFile;
    /** Origin of the result that is awaiting resolution. */
    public Entry pendingSource;
    /** Subscription observing detection settings changes. */
    public Disposable pendingProtectionSubscription;
    /** Subscription observing protection option changes. */
    public Disposable pendingSettingsSubscription;

    public ScanInstallPresenter() {
        super(
                AntivirusSettings.realTimeProtection,
                AntivirusEventKeys.realtimeProtectionActiveChanged,
                AntivirusEventKeys.activateRealtimeProtection);
        this.protectionState = getDependency(DetectionSettingsStore.class);
        this.packageTracker = getDependency(OnAccessScanLog.class);
        // The subscriptions start non-null so a() can be called from restartMonitor, onDeactivated
        // and onDestroy before any real subscription exists.
        this.pendingMonitorSubscription = Disposable.disposed();
        this.pendingProtectionSubscription = Disposable.disposed();
        this.pendingSettingsSubscription = Disposable.disposed();
    }

    @Override
    public Class getTargetClass() {
        return ScanInstallPresenter.class;
    }

    /**
     * Notified when the security enhancement dialog has been shown.
     * Resolves the pending detection.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "SECURITY_ENHANCE_DIALOG_SHOWN")
    private void onSecurityDialogShown() {
        installPendingFile();
    }

    /**
     * Reacts to a change in the detection settings by resolving the pending detection.
     */
    private void onProtectionStateChanged(final DetectionState userProtectionState) {
        installPendingFile();
    }

    /**
     * Updates scan counters and emits events to the UI for on-access scans.
     *
     * @param isFinalItem whether the finished scan was a visible one.
     */
    public final void adjustScanCounter(boolean isFinalItem) {
        // Only visible scans decrement, and the state event fires when the last one ends. With two
        // visible scans the count is 2. The first finish leaves 1 with no event; the second
        // reaches 0 and fires it.
        if (isFinalItem && --pendingVisibleCount == 0) {
            getSettingsManager().canHandle(AntivirusEventKeys.onAccessScanStateChanged, null);
        }
        // The scanned-files total grows by one for every finished scan, visible or not.
        getValueStore().put(AntivirusSettings.oasScannedFiles,
                getValueStore().get(AntivirusSettings.oasScannedFiles) + 1);
    }

    /**
     * Logs the detection that was deferred while the security enhancement dialog
     * was pending, and reports it as a threat if its detection is now enabled.
     */
    public final void installPendingFile() {
        // Does nothing when no result is pending, so the dialog event and a later settings change
        // do not log the same result twice.
        if (pendingFile != null) {
            DetectionState protectionState = this.protectionState.buildState();
            // Uses the same category tests as processScanResults, with the settings read again.
            // The result counts as a threat only if its category has since been enabled.
            boolean isThreat = (UnwantedAppFilter.isUnwanted(pendingFile) &&
                                protectionState.isUnwantedEnabled()) ||
                               (UnsafeAppFilter.isUnsafe(pendingFile) &&
                                protectionState.isUnsafeEnabled());

            // A threat is logged with its result; otherwise the source entry is logged instead.
            getSettingsManager().setEventHandle(AntivirusRequestKeys.scanLogNewRecord,
                    isThreat ? new ScanTask(pendingFile) : new ScanTask(pendingSource));

            if (isThreat) {
                getSettingsManager().canHandle(AntivirusEventKeys.uiDisplayThreatFound, pendingFile);
                findDependency(CharonReporter.class).onStart();
            }
            // Clearing makes this run once per deferral. pendingSource is left as is and is
            // replaced by the next deferral.
            pendingFile = null;
        }
    }

    /**
     * Returns the number of active filesystem monitors.
     */
    public int getMonitoredFolders() {
        return this.realtimeMonitor.getWatchCount();
    }

    /**
     * Handles the aftermath of a scan created by {@link #startScan(Entry, boolean, boolean)}.
     *
     * @param foundObjects all objects reported as threats.
     * @param scanResult  the specific threat triggered by the scan.
     * @param entry       the entry that was scanned.
     */
    public final void processScanResults(final List foundObjects, final ScanResult2 scanResult,
                                    Entry entry) {
        // A null or empty list means nothing was confirmed as a threat. Only a hidden result then
        // leads to a direct install of the file named by its key.
        if (foundObjects == null || foundObjects.isEmpty()) {
            if (scanResult.isHidden()) {
                String str = scanResult.getKey();
                WizardLog.newPageLog()
                        .put("clean", false)
                        .put("fileName", str)
                        .put("virusName", scanResult.getThreatId())
                        .send(AnalyticsEvent.ANTIVIRUS_SCAN_BEFORE_INSTALL);
                findDependency(AppInstaller.class).installApkDirectly(str);
            }
        } else {
            DetectionState protectionState = this.protectionState.buildState();
            // A result whose category is disabled is held back and the enhancement dialog is
            // requested. Only one result can wait, so a second deferral replaces the first.
            if ((UnwantedAppFilter.isUnwanted(scanResult) &&
                 !protectionState.isUnwantedEnabled()) ||
                (UnsafeAppFilter.isUnsafe(scanResult) &&
                 !protectionState.isUnsafeEnabled())) {
                this.pendingFile = scanResult;
                this.pendingSource = entry;
                this.getSettingsManager()
                        .getEventHandle(AntivirusUiRequestKeys.securityEnhanceDetectionDialog);
            } else {
                // Results in enabled categories are shown, logged and reported right away.
                getSettingsManager()
                        .canHandle(AntivirusEventKeys.uiDisplayThreatFound, scanResult);
                getSettingsManager().setEventHandle(AntivirusRequestKeys.scanLogNewRecord,
                        new ScanTask(scanResult));
                findDependency(CharonReporter.class).onStart();
            }
        }
    }

    public final boolean hasStorageAccess() {
        boolean shouldScan;
        // WebFeature decides when it is available; otherwise access falls back to a
        // READ_EXTERNAL_STORAGE check through PackageChecker.
        if (getDependency(WebFeature.class).isAvailable()) {
            shouldScan = getDependency(WebFeature.class).isGranted();
        } else {
            shouldScan = requireDependency(PackageChecker.class)
                    .hasPackages("android.permission.READ_EXTERNAL_STORAGE");
        }
        return shouldScan;
    }

    /**
     * Called when a scan finishes.
     */
    public final void onScanFinished(boolean visible) {
        // Must get the same visible flag that startScan used to raise pendingVisibleCount, or the
        // counter no longer reaches zero correctly.
        adjustScanCounter(visible);
    }

    /**
     * Called when a scan started by {@link #startScan(Entry, boolean, boolean)} delivers its
     * result and routes its entries to {@link #handleScannedFiles(Entry, List, boolean, boolean)}.
     *
     * @param entry      the entry under consideration.
     * @param visible    whether the scan is reported to the UI and the scan log.
     * @param install    whether the original request asked to continue installation.
     * @param scanResult scan outcome.
     */
    public final void onAppScanResult(Entry entry, boolean visible, boolean install,
                                 AppScanner.ScanDiff scanResult) {
        // Only the removed part of the diff is treated as the scan's results.
        handleScannedFiles(entry, scanResult.getRemoved(), visible, install);
    }

    /**
     * Start scanning an application entry when a package install broadcast is received.
     *
     * @param record package details reported by the system.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "APPLICATION_INSTALLED")
    public void onApplicationInstalled(ApplicationRecord record) {
        StatisticEventReporter.create(ScanEventType.NEW_APP_SCANNED).reportEvent();
        // Installed apps are scanned as visible, without continuing an installation.
        scanApp(new ApplicationEntry(record));
    }

    /**
     * Manual request for scanning an APK before continuing an installation.
     *
     * @param filePath absolute APK path on disk.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "SCAN_AND_INSTALL")
    public void onScanAndInstall(String filePath) {
        // A manual request installs on a clean result and also reports to the UI and the scan log.
        startScan(new FileItem(filePath), true, true);
    }

    /**
     * Scans a file emitted by realtime monitor.
     *
     * @param event file event with path information.
     */
    public void scanFile(FileEvent event) {
        final File file = new File(event.getPath());
        // Missing and zero-length files are skipped.
        if (file.exists() && file.length() > 0) {
            startScan(new FileItem(file), false, event.isDeleted());
        }
    }

    /**
     * Re-applies the stored protection level after external media are ejected.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "MEDIA_EJECT")
    public void onMediaEject(String path) {
        applyDefaultProtection();
    }

    /**
     * Re-applies the stored protection level with a delay after external media mount.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "MEDIA_MOUNT")
    public void onMediaMount(String path) {
        // A mount waits 2000 ms before the level is reapplied, while an eject reapplies it at
        // once.
        applyDefaultProtectionDelayed(2000L);
    }

    /**
     * Handles results of a scan by persisting the outcome,
     * prompting the user if needed, and continuing installation when safe.
     *
     * @param entry     the file or package being scanned.
     * @param results   the entries reported by the scan.
     * @param visible   true if the scan is reported to the UI and the scan log.
     * @param install   true when installation should continue if no threat is found.
     */
    public final void handleScannedFiles(Entry entry, List results, boolean visible, boolean install) {
        packageTracker.onFileScanned(entry);
        // Each result is sent on its own to processFoundThreats and handled in its own callback,
        // so one entry can lead to several processScanResults calls.
        if (!results.isEmpty()) {
            for (final ScanResult2 scanResult : (List<ScanResult2>) results) {
                // The response of this request must be a AsyncResult, otherwise the cast below
                // throws.
                Object schedulerResult = getSettingsManager().setEventHandle(
                        AntivirusRequestKeys.processFoundThreats,
                        new ArrayList<>(Collections.singletonList(scanResult))).getResponse();
                ((AsyncResult) schedulerResult).subscribe(new Observer<List>() {
                    @Override
                    public void onResult(List result) {
                        processScanResults(result, scanResult, entry);
                    }
                });
            }
        } else {
            // On a clean result the install continues before the visible reporting below.
            if (install) {
                WizardLog.newPageLog().put("clean", true).send(AnalyticsEvent.ANTIVIRUS_SCAN_BEFORE_INSTALL);
                getSettingsManager().hasSubscriber(AntivirusStateKeys.noThreatsFoundBeforeInstall);
                getDependency(AppInstaller.class).installApkDirectly(entry.toString());
            }
            // Clean scans are logged only when visible; other clean scans leave no record.
            if (visible) {
                getSettingsManager().canHandle(AntivirusEventKeys.onAccessScanFinished, entry);
                getSettingsManager().setEventHandle(AntivirusRequestKeys.scanLogNewRecord,
                        new ScanTask(entry));
            }
        }
    }

    /**
     * Scans an app entry discovered through package events and logs progress.
     *
     * @param appEntry package to be scanned.
     */
    public final void scanApp(Entry appEntry) {
        startScan(appEntry, false, true);
    }

    /**
     * Starts scanning an entry and optionally installing afterwards.
     *
     * @param entry        item to scan.
     * @param install      true to continue installation on clean result.
     * @param visible      true to report the scan to the UI and the scan log.
     */
    public final void startScan(Entry entry, boolean install, boolean visible) {
        // A request to install runs even when realtime protection is inactive. Storage access is
        // required in every case.
        if ((isActivated() || install) && hasStorageAccess()) {
            Logger.asType(Type.VERBOSE).set(RealtimeScanTrace.class)
                    .set("item", entry)
                    .set("installAfterScan", install)
                    .set("visible", visible)
                    .log("OASCAN");
            if (visible) {
                // Raised before the scan starts and lowered in onScanFinished with the same flag.
                pendingVisibleCount++;
                getSettingsManager().canHandle(AntivirusEventKeys.onAccessScanStateChanged, entry.toString());
            }
            // The same cancel token is handed to the batch stream and to the cleanup started from
            // it.
            final Scheduler cancelToken = new CancelSignal();
            final ScanRequestFactory scanRequests = new ScanRequestFactory();
            AppScanner appScanner = new AppScanner(
                    getApplicationContext().getPackageManager(),
                    getDependency(DnaReportHandler.class),
                    ScanConfig.builder()
                            .scanType(ScanReport.ScanType.ON_ACCESS)
                            .requests(scanRequests.onAccessRequests(entry))
                            .categories(scanRequests.categoryConfig(ScanRequestFactory.ScanCategory.ON_ACCESS))
                            .build(),
                    getDependency(CloudMaintenanceManager.class));
            // The error handler only logs; it does not call onAppScanResult.
            appScanner.createBatchStream(cancelToken)
                    .doFinally(() -> appScanner.cleanupAsync().subscribeOn(cancelToken).H(cancelToken::g))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> onScanFinished(visible))
                    .subscribe(scanResult -> onAppScanResult(entry, visible, install, (AppScanner.ScanDiff) scanResult),
                            throwable -> Logger.asError().set(
                                    ScanInstallPresenter.class)
                                    .set((Throwable) throwable)
                                    .log("cf699cbd15b622b0af27a2b49080e16e3124dc694cd31be91c550ca8bd2aeab5"));
        }
    }

    /**
     * Re-applies the protection option stored in preferences without delay.
     */
    public final void applyDefaultProtection() {
        applyProtectionOption(getDependency(ProtectionLevelStore.class).loadLevel());
    }

    /**
     * Re-applies the protection option stored in preferences with a delay.
     *
     * @param delayMillis delay before reapplying conditions.
     */
    public final void applyDefaultProtectionDelayed(long delayMillis) {
        applyProtectionOptionDelayed(getDependency(ProtectionLevelStore.class).loadLevel(),
                delayMillis);
    }

    /**
     * Applies a protection level immediately.
     *
     * @param option the protection level to apply.
     */
    public final void applyProtectionOption(ProtectionLevel option) {
        // A delay of 0 applies the level without waiting.
        applyProtectionOptionDelayed(option, 0L);
    }

    /**
     * Applies protection settings by scanning directories and restarting watchers.
     *
     * @param option         requested level.
     * @param delayMillis    optional delay before change becomes active.
     */
    public final void applyProtectionOptionDelayed(final ProtectionLevel option, long delayMillis) {
        // The trace records the watch count before the new policy replaces the watchers.
        Logger.asType(Type.VERBOSE).set(RealtimeScanTrace.class)
                .set("option", option.name())
                .set("monitoredFolders", getMonitoredFolders())
                .log("RTP_TOGGLE");
        // Each policy produced for the level goes to restartMonitor once the delay has passed.
        realtimeMonitor.scanFor(option)
                .k(delayMillis, TimeUnit.MILLISECONDS)
                .P(Schedulers.single())
                .C(AndroidSchedulers.mainThread())
                .M(policy -> restartMonitor((WatchPolicy) policy));
    }

    @Override
    public void onDestroy() {
        // Only the subscriptions made in onInit and onActivated are released here.
        pendingProtectionSubscription.dispose();
        pendingSettingsSubscription.dispose();
        super.onDestroy();
    }

    /**
     * Request from UI or other modules to scan a specific application.
     *
     * @param record package metadata to scan.
     */
    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_SCAN_APPLICATION")
    public void onAntivirusScanApplication(final ApplicationRecord record) {
        scanApp(new ApplicationEntry(record));
    }

    /**
     * Restarts the filesystem watchers with the supplied policy.
     *
     * @param policy watch policy to apply.
     */
    public final void restartMonitor(WatchPolicy policy) {
        // Stop receiving events first
        pendingMonitorSubscription.dispose();

        // Apply new watchers
        if (this.realtimeMonitor.applyScan(policy)) {
            // If applyScan returns false, the old subscription stays disposed and no file events
            // are scanned until a later policy applies.
            pendingMonitorSubscription = this.realtimeMonitor.getEvents()
                    .B0(event -> scanFile((FileEvent) event));
        }
    }

    @Override
    public void onInit() {
        // The detection-settings subscription lives from init until destroy, while the level
        // subscription follows activation.
        super.onInit();

        // watch changes in detection settings
        pendingProtectionSubscription = protectionState.observeState()
                .subscribe(userProtectionState -> onProtectionStateChanged((DetectionState) userProtectionState));
    }

    @Override
    public void onActivated() {
        // Each emitted level reapplies protection. The subscription is released on deactivation or
        // destroy.
        pendingSettingsSubscription = getDependency(ProtectionLevelStore.class)
                .asObservable().B0(option -> applyProtectionOption((ProtectionLevel) option));
    }

    @Override
    public void onDeactivated() {
        // Prevent receiving file events
        pendingMonitorSubscription.dispose();
        // File events and level changes both stop here; the next onActivated subscribes to level
        // changes again.
        pendingSettingsSubscription.dispose();
    }
}
