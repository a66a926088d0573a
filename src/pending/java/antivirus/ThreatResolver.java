/*
 * Keeps the list of unresolved threats and carries out what happens to them: deleting files or
 * documents, removing apps, quarantining items and dropping entries from the ScanResultStore. New
 * results enter through processFoundThreats or setScanResults; they are filtered, counted for
 * statistics and added to the store. The store's item stream, subscribed in onInit, calls
 * updateThreatList, which filters by the detection settings, replaces threats and publishes the
 * change events. Most resolution handlers end in submitResolved, which removes entries from the
 * store, reloads the list and pushes them to resolvedRelay, the stream getScanDetails returns.
 * onInit also applies scan policy whenever detection settings or LiveGrid state change.
 */
package antivirus;

import android.os.Build;

import androidx.annotation.NonNull;

import app.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogId;
import app.activitylog.ActivityLogger;
import app.antivirus.settings.DetectionSettingsStore;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.ScanEventType;
import app.antivirus3.ScanRequestFactory;
import app.antivirus.ui.StoragePermissions;
import app.apps2.AppInstaller;
import app.apps2.PackageInfoHelper;
import app.config6.CommandKeys;
import app.data.BackupErrorCode;
import app.data.OperationResult;
import app.guard.ApplicationRecord;
import app.permissions.PermissionRegistry;
import app.relay.DetailsQueue;
import app.relay.DetailsSource;
import com.quanorix.framework.observable.AsyncResult;
import app.scan2.CloudMaintenanceManager;
import app.scan7.PersistedThreat;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;
import app.settings5.DetectionState;
import app.statistics.StatisticEventReporter;
import app.storage.DocumentStorageResolver;
import app.storage.StorageLocations;
import app.storage.StoragePathChecker;
import app.runtime.CallableTask;
import app.runtime.EventDispatcher;
import app.ui4.ThreatUiHelper;
import app.wizard.WizardLog;

import com.quanorix.framework.commands.Handler;

import com.quanorix.commoncore.androidapi.Tools;
import device2.ProcessMonitor;

import dna.report.DnaReportHandler;

import featuremodules.BaseModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import analytics.EventBusProxy;

import quarantine.UnsafeAppFilter;
import quarantine.UnwantedAppFilter;

import telemetry.AnalyticsEvent;

public class ThreatResolver extends BaseModule implements ScanResultListener {

    /**
     * Fetched once when the object is built; each check calls buildState again, so the current
     * switches are used.
     */
    public final DetectionSettingsStore settings = (DetectionSettingsStore) getModule(DetectionSettingsStore.class);

    /**
     * Replaced only by updateThreatList, so it holds the store's items after the unwanted and
     * unsafe filters, not every stored entry.
     */
    public List<ScanResult2> threats = new ArrayList<>(); /** current unresolved threats */
    /**
     * Key under which scheduleSafScan dispatches document deletions to the EventDispatcher.
     */
    public final CallableTask taskKey = new CallableTask(getClass());
    /**
     * Receives entries for threats found in the ItemRegistry, from quarantineThreat and
     * processFoundThreats.
     */
    public final DetailsQueue pendingRemovals = new DetailsQueue();
    /**
     * Receives every non-empty batch given to submitResolved and is exposed to listeners through
     * getScanDetails.
     */
    public final DetailsQueue resolvedRelay = new DetailsQueue();
    public final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Unwanted detections counted by reportNewThreats while the unwanted switch was off.
     * onSettingsChanged either reports or discards them.
     */
    public int pendingDetections;
    /**
     * Unsafe detections counted while the unsafe switch was off, handled like pendingDetections.
     */
    public int pendingSecondaryDetections;

    public final boolean isExcluded(ScanResult2 threat) {
        // Only detected entries can be excluded, and only when the app looked up by their id is
        // disabled.
        return threat.isDetected() && ((PackageInfoHelper) getDependency(PackageInfoHelper.class)).isAppDisabled(threat.getId());
    }

    public final void markThreatResolved(ScanResult2 threat) {
        // Sets index 1, as removeThreatsSilently does, before the threat is dropped from the store
        // and logged as resolved with number 1.
        threat.setIndex(1);

        submitResolved(Arrays.asList(threat));

        ActivityLogger activityLogger = (ActivityLogger) getService(ActivityLogger.class);
        activityLogger.log(new ActivityLogItem((ThreatUiHelper.isDangerousItem(threat) ? ActivityLogId.DETECTION_RESOLVED : ActivityLogId.THREAT_RESOLVED))
                .setAdditionalInfoString(threat.getThreatId())
                .setAdditionalInfoNumber(1));
    }

    /**
     * Rebuilds the settings from the factory on each emission and hands them to
     * CloudMaintenanceManager.
     */
    public final void applyScanPolicy(ScanRequestFactory builder, Object sender) {
        ((CloudMaintenanceManager) getModule(CloudMaintenanceManager.class)).applySettings(builder.createSettings());
    }

    /**
     * Deletes the document behind the path through the storage resolver, skipping a path without a
     * document. It runs in the task that scheduleSafScan dispatches.
     */
    public final void scanFile(String filePath) {
        final File file = new File(filePath);
        final androidx.documentfile.provider.DocumentFile actualFile = ((DocumentStorageResolver) getDependency(DocumentStorageResolver.class)).getDocumentFile(file);
        if (actualFile != null) {
            actualFile.delete();
        }
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC")
    public void loadUnresolvedThreats() {
        final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
        // Nothing is consumed here; threats changes only through the getItemsStream subscription
        // made in onInit.
        scanResultStore.buildChangeStream().subscribe();
    }

    // mark the threat of an uninstalled application as resolved
    @Handler(declaredIn = AntivirusEventKeys.class, key = "APPLICATION_UNINSTALLED")
    public void onApplicationUninstalled(String applicationPackageName) {
        final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
        // Each item the store emits for the package is marked resolved on the main thread.
        scanResultStore.observeItem(applicationPackageName)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(given -> markThreatResolved((ScanResult2) given));
    }

    // handles an external application whose device admin rights were removed
    @Handler(declaredIn = AntivirusEventKeys.class, key = "DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION")
    public void onDeviceAdminRemoved(String appId) {
        ((ProcessMonitor) getDependency(ProcessMonitor.class)).killProcessesForPackage(appId);
        ((AppInstaller) getDependency(AppInstaller.class)).uninstallApp(appId);
    }

    public final void updateThreatList(List<ScanResult2> details) {
        // Unwanted and unsafe entries are dropped when their switch is off, so threats and the
        // published count cover only enabled categories.
        if (!settings.buildState().isUnwantedEnabled()) {
            details = UnwantedAppFilter.removeUnwanted(details);
        }
        if (!settings.buildState().isUnsafeEnabled()) {
            details = UnsafeAppFilter.removeUnsafe(details);
        }
        // Publishes the list first and then unresolvedThreatsFound, which is true for any
        // non-empty list.
        threats = details;
        ((EventBusProxy) getService(EventBusProxy.class)).canHandle(AntivirusStateKeys.unresolvedThreatsChanged, threats);
        ((EventBusProxy) getService(EventBusProxy.class)).setValue(AntivirusEventKeys.unresolvedThreatsFound, threats.size() > 0);
    }

    public void submitResolved(List<ScanResult2> details) {
        // An empty batch does nothing. The relay is fed at once, before the asynchronous removal
        // finishes; the reload runs on the main thread after it completes.
        if (details.size() > 0) {
            final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
            scanResultStore.removeItemsAsync(details)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::loadUnresolvedThreats);
            resolvedRelay.add(details);
        }
    }

    /**
     * Returns true when the caller may drop the threat from the store. Storage that is not
     * ACCESSIBLE returns false and nothing is done.
     */
    public boolean tryResolve(ScanResult2 threat, boolean remove) {
        final StorageAccessResolver storageAccessResolver = (StorageAccessResolver) getModule(StorageAccessResolver.class);
        StorageAccess storageAccess = storageAccessResolver.resolve(threat);

        boolean resolved = false;
        if (storageAccess.getAccess() == StorageAccess.AccessState.ACCESSIBLE) {
            String presentKey = threat.getKey();
            switch (storageAccess.getType()) {
                case APPLICATION:
                    // App removal is started but resolved stays false, so callers neither submit
                    // nor log the threat as resolved here.
                    removeApplication(threat);
                    break;
                case FILE_SYSTEM:
                    resolved = Tools.deleteFile(presentKey);
                    if (!resolved) {
                        // file potentially exists but we can't remove it
                        threat.resetIndex();
                        // The index is reset. Only callers passing remove show the problem dialog;
                        // removeThreatsSilently passes false.
                        if (remove) {
                            removeFile(threat.getDisplayName(), presentKey);
                        }
                    }
                    break;
                case SAF:
                    // the document is deleted asynchronously and counted as resolved
                    scheduleSafScan(presentKey);
                // The SAF case has no break and falls through to set resolved, as NOT_FOUND does.
                case NOT_FOUND:
                    resolved = true;
                    break;
                default:
                    break;
            }

            // Example: an SAF item resolves true and is logged with number 1, while NOT_FOUND
            // resolves true without a log entry.
            if (resolved && storageAccess.getType() != StorageAccess.StorageType.NOT_FOUND) {
                ActivityLogger activityLogger = (ActivityLogger) getService(ActivityLogger.class);
                activityLogger.log(new ActivityLogItem((ThreatUiHelper.isDangerousItem(threat)
                        ? ActivityLogId.DETECTION_RESOLVED : ActivityLogId.THREAT_RESOLVED))
                        .setAdditionalInfoString(threat.getThreatId())
                        .setAdditionalInfoNumber(1));
            }
        }

        return resolved;
    }

    /**
     * Removes selected items from application storage and from the detection log but doesn't ask the user for confirmation
     */
    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION")
    public void removeThreatsSilently(final List<ScanResult2> items) {
        if (items != null) {
            // Detected entries are skipped. The others are forced to index 1 and tried with remove
            // false, so failures show no dialog.
            final LinkedList<ScanResult2> resolvedItems = new LinkedList<>();
            for (ScanResult2 detailsToBeRemoved : items) {
                if (!detailsToBeRemoved.isDetected()) {
                    detailsToBeRemoved.setIndex(1);
                    if (tryResolve(detailsToBeRemoved, false)) {
                        resolvedItems.add(detailsToBeRemoved);
                    }
                }
            }
            // An empty list of resolved items leaves the store untouched.
            submitResolved(resolvedItems);
        }
    }

    @Override
    public Class getTargetClass() {
        return ScanResultListener.class;
    }

    /** Resolves an on-access scan threat.
     * If its file doesn't exist, the associated log item  will be removed.
     */
    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_OASCAN_RESOLVE_THREAT")
    public void resolveOasThreat(final ScanResult2 threat) {
        if (threat != null) {
            final LinkedList<ScanResult2> resolvedThreats = new LinkedList<>();
            // Only a threat at index 1 is attempted; another index or a failed attempt leaves an
            // empty list, which submitResolved ignores.
            if (threat.getIndex() == 1) {
                if (tryResolve(threat, true)) {
                    resolvedThreats.add(threat);
                }
            }
            submitResolved(resolvedThreats);
        }
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_RESOLVE_THREATS")
    public List<ScanResult2> resolveThreats(final List<ScanResult2> fileDetails) {
        if (fileDetails != null && fileDetails.size() > 0) {
            final List<ScanResult2> publishedList = new ArrayList<>(fileDetails.size());
            final WizardLog.PageLogBuilder analyticsBlock = WizardLog.newPageLog();
            final LinkedList<ScanResult2> resolvedThreats = new LinkedList<>();
            for (ScanResult2 item : fileDetails) {
                // Index 1 tries deletion, 2 is returned without touching storage, and 3 is
                // quarantined and always resolved; other indexes are neither returned nor
                // resolved. Example: indexes 1 with a failed delete, 2 and 3 return [2, 3] and
                // resolve only [3].
                switch (item.getIndex()) {
                    case 1:
                        if (tryResolve(item, true)) {
                            publishedList.add(item);
                            resolvedThreats.add(item);
                        }
                        break;
                    case 2:
                        publishedList.add(item);
                        break;
                    case 3:
                        publishedList.add(item);
                        quarantineThreat(item);
                        resolvedThreats.add(item);
                        break;
                }
                // Analytics fields are added for every item whatever its index or outcome.
                // Detected items supply their id as package name, others their key.
                analyticsBlock.withField("Virus name", item.getThreatId());
                if (item.isDetected()) {
                    analyticsBlock.withField("Package name", item.getId());
                } else {
                    analyticsBlock.withField("Package name", item.getKey());
                }
            }
            submitResolved(resolvedThreats);
            analyticsBlock.logPage(AnalyticsEvent.ANTIVIRUS_THREAT);
            return publishedList;
        } else {
            // Null or empty input returns an empty list and logs no analytics.
            return Collections.emptyList();
        }
    }

    public final boolean isAppScanEnabled() {
        return settings.buildState().getAppScanMode() != DetectionState.DetectionMode.OFF;
    }

    public final boolean isFileScanEnabled() {
        return settings.buildState().getFileScanMode() != DetectionState.DetectionMode.OFF;
    }

    public final void removeFile(String threatPresentationName, String threatPresentationPath) {
        // The missing-permission error is the default. A path inside any known storage location
        // switches it to the external-storage code before the dialog event is sent.
        final OperationResult errorCode = new OperationResult(BackupErrorCode.REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS, threatPresentationName);

        final StorageLocations storagePaths = (StorageLocations) getDependency(StorageLocations.class);
        StoragePathChecker extFs = new StoragePathChecker(storagePaths);
        if (extFs.isInAnyLocation(threatPresentationPath)) {
            errorCode.setErrorCode(BackupErrorCode.REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }
        ((EventBusProxy) getService(EventBusProxy.class)).setEventHandle(CommandKeys.showFileManipulationProblemDialog, errorCode);
    }

    public final void reportNewThreats(final List<ScanResult2> details) {
        int uniqueUnknown = 0;
        int uniqueUnwanted = 0;
        int uniqueUnsafe = 0;

        // Unwanted is tested before unsafe, so an item matching both counts once, as unwanted.
        for (final ScanResult2 threat : details) {
            if (UnwantedAppFilter.isUnwanted(threat)) {
                uniqueUnwanted ++;
            }
            else if (UnsafeAppFilter.isUnsafe(threat)) {
                uniqueUnsafe ++;
            }
            else {
                uniqueUnknown ++;
            }
        }

        // Example: 2 unwanted, 1 unsafe and 3 others with the unwanted switch off report 3 as
        // NEW_THREAT, add 2 to pendingDetections, and report 1 as NEW_DETECTION if unsafe is on.
        if (uniqueUnknown > 0) {
            StatisticEventReporter.create(ScanEventType.NEW_THREAT).reportValue(uniqueUnknown);
        }

        if (uniqueUnwanted > 0) {
            if (settings.buildState().isUnwantedEnabled()) {
                StatisticEventReporter.create(ScanEventType.NEW_DETECTION).reportValue(uniqueUnwanted);
            } else {
                pendingDetections += uniqueUnwanted;
            }
        }

        if (uniqueUnsafe > 0) {
            if (settings.buildState().isUnsafeEnabled()) {
                StatisticEventReporter.create(ScanEventType.NEW_DETECTION).reportValue(uniqueUnsafe);
            } else {
                pendingSecondaryDetections += uniqueUnsafe;
            }
        }
    }

    /**
     * The items passed in are added to the store, and the list reloads afterwards.
     */
    @Override
    public void setScanResults(List<ScanResult2> newItems) {
        final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
        // Same flow as storeItems: the add runs asynchronously and the list reloads on the main
        // thread when it completes.
        scanResultStore.addItemsAsync(newItems)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loadUnresolvedThreats);
    }

    public final void scheduleSafScan(String treatPresentedKey) {
        // The deletion runs later on the dispatcher, so tryResolve counts SAF items resolved
        // before the document is gone.
        final CallableTask.Builder scan = new CallableTask.Builder().withRunnable(() -> scanFile(treatPresentedKey));
        ((EventDispatcher) getService(EventDispatcher.class)).dispatch(taskKey, scan);
    }

    public final void removeApplication(final ScanResult2 threat) {
        // The threat's id is used as the package name, and an unknown package does nothing.
        // Unremovable apps raise the system-app event and a cannot-remove dialog instead of being
        // removed.
        final String applicationPackageName = threat.getId();

        final PackageInfoHelper packageInfoHelper = (PackageInfoHelper) getDependency(PackageInfoHelper.class);
        ApplicationRecord info = packageInfoHelper.getAppSummary(applicationPackageName);

        if (info != null) {
            if (info.isUnremovable()) {
                ((EventBusProxy) getService(EventBusProxy.class)).setEventHandle(AntivirusEventKeys.onSystemAppRemove, threat);
                ((EventBusProxy) getService(EventBusProxy.class)).setEventHandle(CommandKeys.showFileManipulationProblemDialog, new OperationResult(BackupErrorCode.APPLICATION_CANT_BE_REMOVED, info.getPackageName()));
            } else {
                final ItemRemovalHandler applicationRemovalHandler = (ItemRemovalHandler) getInstance(ItemRemovalHandler.class);
                applicationRemovalHandler.remove(info);
            }
        }
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onInit() {
        // The read-storage permission is registered only below API level 30.
        if (Build.VERSION.SDK_INT < 30) {
            PermissionRegistry.register(StoragePermissions.antivirusGroup, StoragePermissions.readExternalStorage, true);
        }
        final ScanRequestFactory builder = new ScanRequestFactory();
        // Detection-setting and LiveGrid changes are merged and observed on the single-thread
        // scheduler, so applyScanPolicy handles one emission at a time off the main thread.
        subscriptions.add(io.reactivex.rxjava3.core.Observable.merge(((DetectionSettingsStore) getModule(DetectionSettingsStore.class)).observeState(), ((LiveGridFeedback) getModule(LiveGridFeedback.class)).getStateObservable())
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
                .subscribe(sender -> applyScanPolicy(builder, sender)));

        ((DnaReportHandler) getModule(DnaReportHandler.class)).subscribe();

        final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
        // The store's item stream drives updateThreatList, and settings changes drive
        // onSettingsChanged. Both go into subscriptions so onDestroy clears them.
        subscriptions.addAll(scanResultStore.getItemsStream()
                .subscribe(given -> updateThreatList((List<ScanResult2>) given)),
                ((DetectionSettingsStore) getModule(DetectionSettingsStore.class)).observeState().subscribe(given -> onSettingsChanged((DetectionState) given))
        );
    }

    public final void storeItems(final List<ScanResult2> details) {
        final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
        scanResultStore.addItemsAsync(details)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loadUnresolvedThreats);
    }

    public final void quarantineThreat(final ScanResult2 item) {
        // The registry entry is created first, and the log checks the stored copy for danger and
        // records number 3. Removing the entry from the store is left to the caller.
        final PersistedThreat storedThreat = ((ItemRegistry) getInstance(ItemRegistry.class)).addItem(item);
        pendingRemovals.add(new g7.c_2(storedThreat, item));

        ActivityLogger activityLogger = (ActivityLogger) getService(ActivityLogger.class);
        activityLogger.log(new ActivityLogItem((ThreatUiHelper.isDangerousItem(storedThreat)
                ? ActivityLogId.DETECTION_RESOLVED : ActivityLogId.THREAT_RESOLVED))
                .setAdditionalInfoString(item.getThreatId())
                .setAdditionalInfoNumber(3));
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "IMPORT_SUCCESS")
    public void onImportSuccess() {
        // after an import resolve the unresolved threats that are in the item registry
        if (threats.size() > 0) {
            // Only threats the ItemRegistry now contains are resolved; no match gives an empty
            // batch that does nothing.
            List<ScanResult2> filteredList = new LinkedList<>();
            for (ScanResult2 detailsToBeResolved : threats) {
                if (((ItemRegistry) getInstance(ItemRegistry.class)).containsItem(detailsToBeResolved)) {
                    filteredList.add(detailsToBeResolved);
                }
            }
            submitResolved(filteredList);
        }
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_DELETE_IGNORE_THREATS")
    public void deleteIgnoredThreats(@NonNull final List<PersistedThreat> fileDetails) {
        ((ItemRegistry) getInstance(ItemRegistry.class)).removeItems(fileDetails);
        // After the registry removal, each detected entry whose app summary is still found is sent
        // as a scanApplication request.
        for (PersistedThreat item : fileDetails) {
            if (item.isDetected()) {
                final ApplicationRecord info = ((PackageInfoHelper)getDependency(PackageInfoHelper.class)).getAppSummary(item.getId());
                if (info != null) {
                    ((EventBusProxy) getService(EventBusProxy.class)).setEventHandle(AntivirusRequestKeys.scanApplication, info);
                }
            }
        }
    }

    public void onSettingsChanged(final DetectionState settings) {

        // Reads the store's current state through isFileScanEnabled and isAppScanEnabled, not the
        // passed state. File scan off resolves stored unwanted entries, and app scan off resolves
        // unsafe ones.
        if (!isFileScanEnabled()) {
            resolveUnwantedApps();
        }
        if (!isAppScanEnabled()) {
            resolveUnsafeApps();
        }

        // report detections counted while their category was disabled
        if (isFileScanEnabled() && pendingDetections > 0) {
            StatisticEventReporter.create(ScanEventType.NEW_DETECTION).reportValue(pendingDetections);
        }

        if (isAppScanEnabled() && pendingSecondaryDetections > 0) {
            StatisticEventReporter.create(ScanEventType.NEW_DETECTION).reportValue(pendingSecondaryDetections);
        }
        // Both counters reset on every call, whether they were reported or their category is still
        // off.
        pendingDetections = 0;
        pendingSecondaryDetections = 0;
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_GET_IGNORED_THREATS_COUNT")
    public int getIgnoredThreatsCount() {
        // Counts the entries returned by the registry's refreshItems.
        return ((ItemRegistry) getInstance(ItemRegistry.class)).refreshItems().size();
    }

    public final List<ScanResult2> filterIgnoredThreats(List<ScanResult2> input) {
        List<ScanResult2> filteredOutput = new ArrayList<>();
        // An input item is dropped when it equals any current unresolved threat. The inner loop
        // has no break, so the cost is input size times threats size.
        for (ScanResult2 newItem : input) {
            boolean isThreatIgnored = false;
            for (ScanResult2 ignoredItem : getUnresolvedThreats()) {
                if (newItem.equals(ignoredItem)) {
                    isThreatIgnored = true;
                }
            }
            if (!isThreatIgnored) {
                filteredOutput.add(newItem);
            }
        }
        return filteredOutput;
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS")
    public List<ScanResult2> getUnresolvedThreats() {
        return threats;
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_PROCESS_FOUND_THREATS")
    public AsyncResult processFoundThreats(final List<ScanResult2> fileDetails) {
        // filter all hidden threats
        final Iterator<ScanResult2> iterator = fileDetails.iterator();
        while (iterator.hasNext()) {
            final ScanResult2 item = iterator.next();

            final ThreatName.ThreatType threatType = item.getThreatName().getType();

            // Unsafe entries are hidden while app scan is off, unwanted ones while file scan is
            // off, and excluded ones in every case.
            final boolean skipUnsafe = !isAppScanEnabled() && threatType == ThreatName.ThreatType.APP_UNSAFE;
            final boolean skipUnwanted = !isFileScanEnabled() && threatType == ThreatName.ThreatType.APP_UNWNT;
            final boolean skipExcluded = isExcluded(item);

            if (skipUnsafe || skipUnwanted || skipExcluded) {
                iterator.remove();
            } else {
                // Items already in the ItemRegistry are queued in pendingRemovals and removed from
                // the list instead of being stored again.
                final PersistedThreat storedThreat = ((ItemRegistry) getInstance(ItemRegistry.class)).findItem(item);
                if (storedThreat != null) {
                    pendingRemovals.add(new g7.c_2(storedThreat, item));
                    iterator.remove();
                }
            }
        }

        // Example: 4 found, 1 hidden and 1 registered leave 2. If one of them is already in
        // threats, only the other is counted and stored, but the holder still gets both.
        if (fileDetails.size() > 0) {
            final List<ScanResult2> filteredList = filterIgnoredThreats(fileDetails);
            reportNewThreats(filteredList);
            storeItems(filteredList);
        }

        final AsyncResult holder = new AsyncResult();
        // The result is filled synchronously, before the asynchronous store add finishes.
        holder.onResult(fileDetails);
        return holder;
    }

    @Override
    public DetailsSource getScanDetails() {
        return resolvedRelay;
    }

    // resolves any unwanted applications that are present
    public final void resolveUnwantedApps() {
        // Collects the APP_UNWNT entries of the filtered list and resolves them in one batch.
        final List<ScanResult2> threatsToResolve = new LinkedList<>();
        for (ScanResult2 fileDetails : threats) {
            final ThreatName.ThreatType threatType = fileDetails.getThreatName().getType();
            if (threatType == ThreatName.ThreatType.APP_UNWNT) {
                threatsToResolve.add(fileDetails);
            }
        }
        submitResolved(threatsToResolve);
    }

    // resolves any unsafe applications that are present
    public final void resolveUnsafeApps() {
        // Collects the APP_UNSAFE entries of the filtered list and resolves them in one batch.
        final List<ScanResult2> threatsToResolve = new LinkedList<>();
        for (ScanResult2 fileDetails : threats) {
            final ThreatName.ThreatType threatType = fileDetails.getThreatName().getType();
            if (threatType == ThreatName.ThreatType.APP_UNSAFE) {
                threatsToResolve.add(fileDetails);
            }
        }
        submitResolved(threatsToResolve);
    }
}
