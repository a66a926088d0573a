/*
 * Drives a QuarantineWorker through the EventDispatcher with IndexedValue requests and turns its
 * results into UI events and timed retries. Command handlers and lifecycle callbacks call dispatch
 * with a request index. The worker reports back through onDispatchResult, which sends event 0 to
 * handleCommandResult and event 1 to handleResult. The busy flag is set when an insert list is
 * dispatched and cleared by index 2 or 9 results; while it is set, the three-minute timer
 * postpones request 10. pendingItems remembers detected items from insert lists, so that
 * uninstalling a matching package is forwarded to the worker.
 */
package app.antivirus2;

import app.apps2.PackageInfoHelper;

import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusStateKeys;

import app.config6.CommandKeys;

import app.data.AppInfo;
import app.data.BackupErrorCode;
import app.data.OperationResult;

import app.guard.ApplicationRecord;

import app.phone.apps.PhoneAppInspector;

import app.quarantine2.QuarantineWorker;

import app.runtime.EventDispatcher;

import app.scan.IndexedValue;

import app.scan7.ScanResult2;

import app.scheduler.HandlerDispatcher;

import app.storage.StorageLocations;
import app.storage.StoragePathChecker;
import app.storage.StorageSpaceUtils;

import analytics.EventBusProxy;

import antivirus.ItemRemovalHandler;

import app.usb.FileUtils;
import com.quanorix.utilities.StringUtils;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.Command;

import featuremodules.BaseModule;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import quarantine.QuarantinePaths;

import tasks.ScheduledTask;

public class QuarantineManager extends BaseModule {
    /**
     * Created lazily by the first dispatch and reused afterwards, so its callback is registered
     * only once.
     */
    public QuarantineWorker antivirusPlugin;
    /**
     * Raw list of ScanResult2; only detected items are added, and an entry leaves only when a
     * matching uninstall is handled.
     */
    public List pendingItems;
    public boolean busy;

    public QuarantineManager() {
        this.busy = false;
        this.pendingItems = new LinkedList();
    }

    /**
     * Static entry point for the retry timer; it only forwards to processQueue.
     */
    public static void onTimerFired(QuarantineManager quarantineManager) {
        quarantineManager.processQueue();
    }

    private void processQueue() {
        // While an insert is still in flight, the periodic request is skipped and the timer is
        // re-armed, so this repeats every three minutes until busy clears.
        if (this.busy) {
            scheduleRetry();
        } else {
            dispatch(new IndexedValue(10, null));
        }
    }

    public void dispatch(IndexedValue option) {
        if (this.antivirusPlugin == null) {
            final QuarantineManager manager = this;
            // The callback is attached before the worker's first execute, so every result from it
            // goes to onDispatchResult.
            this.antivirusPlugin = new QuarantineWorker();
            this.antivirusPlugin.setCallback((event, result) -> manager.onDispatchResult(event, result));
        }
        ((EventDispatcher) getController(EventDispatcher.class)).execute(this.antivirusPlugin, option);
    }

    /**
     * Each call posts its own task, so several calls in a row leave several timers pending.
     */
    public final void scheduleRetry() {
        // retry after three minutes
        HandlerDispatcher.getInstance().postDelayed(new ScheduledTask() {
            @Override
            public void run() {
                QuarantineManager.onTimerFired(QuarantineManager.this);
            }
        }, 180000);
    }

    public final void handleBackupAppFailure(ScanResult2 threat) {
        // Starts as the unknown-reason code and changes only when an app record exists and
        // isExcludedPath returns true for its name.
        OperationResult result = new OperationResult(BackupErrorCode.QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON, threat.getDisplayName());
        ApplicationRecord record = ((PackageInfoHelper) getDependency(PackageInfoHelper.class)).getAppSummary(threat.getId());
        if (record != null && isExcludedPath(record.getName())) {
            result.setErrorCode(BackupErrorCode.QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE);
        }
        // Each failure produces exactly one dialog event, whichever code was chosen.
        getSettingsManager().setEventHandle(CommandKeys.showFileManipulationProblemDialog, result);
    }

    public final void handleFileFailure(ScanResult2 threat) {
        OperationResult result = new OperationResult(BackupErrorCode.QUARANTINE_FILE_FAILED_UNKNOWN_REASON, threat.getDisplayName());
        StoragePathChecker checker = new StoragePathChecker((StorageLocations) getDependency(StorageLocations.class));
        // The first matching check wins: isExcludedPath comes before the primary-location check,
        // so a path matching both reports FULL_QUARANTINE.
        if (isExcludedPath(threat.getKey())) {
            result.setErrorCode(BackupErrorCode.QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE);
        } else if (checker.isInPrimaryLocation(threat.getKey())) {
            result.setErrorCode(BackupErrorCode.QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }
        getSettingsManager().setEventHandle(CommandKeys.showFileManipulationProblemDialog, result);
    }

    public final void handleRestoreFailure(AppInfo item) {
        OperationResult result = new OperationResult(BackupErrorCode.RESTORATION_FAILED_UNKNOWN_REASON, item.getPackageName());
        StoragePathChecker storagePathChecker = new StoragePathChecker((StorageLocations) getDependency(StorageLocations.class));
        // Only the first matching check sets the code; for example, when hasSpaceForFile returns
        // true, the existence, location and parent checks are never consulted.
        if (StorageSpaceUtils.hasSpaceForFile(item.getName(), (String) new File(item.getPackageName()).getParent())) {
            result.setErrorCode(BackupErrorCode.RESTORATION_FAILED_NOT_ENOUGH_MEMORY);
        } else if (FileUtils.exists2(item.getPackageName())) {
            result.setErrorCode(BackupErrorCode.RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS);
        } else if (storagePathChecker.isInPrimaryLocation(item.getPackageName())) {
            result.setErrorCode(BackupErrorCode.RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        } else {
            // getParentFile returns null for a bare name with no separator, and in that case the
            // unknown-reason code stays.
            File parentFile = new File(item.getPackageName()).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                result.setErrorCode(BackupErrorCode.RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED);
            }
        }
        getSettingsManager().setEventHandle(CommandKeys.showFileManipulationProblemDialog, result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting the module issues the same request 10 that the retry timer sends.
        dispatch(new IndexedValue(10, null));
    }

    public final void addPendingItems(List items) {
        for (ScanResult2 result2 : (List<ScanResult2>) items) {
            // Items for which isDetected is false are not tracked, so their uninstall is never
            // forwarded.
            if (result2.isDetected()) {
                this.pendingItems.add(result2);
            }
        }
    }

    public final boolean isExcludedPath(String path) {
        // Returns whatever hasSpaceForFile reports for the path against the preferred quarantine
        // path.
        return StorageSpaceUtils.hasSpaceForFile(path, QuarantinePaths.getPreferredQuarantinePath());
    }

    @Handler(
            declaredIn = QuarantineCommands.class,
            key = "ANTIVIRUS_GET_QUARANTINE_ITEMS"
    )
    public void onGetQuarantineItems(Command ev) {
        dispatch(new IndexedValue(4, null));
    }

    public final void removeQuarantinedItems(List threats) {
        // The nested loops walk the list once: undetected items are skipped, each detected one is
        // looked up by id, and the app goes to removal only when a record is found.
        Iterator iterator = threats.iterator();

        while (true) {
            while (true) {
                ScanResult2 threat;
                do {
                    if (!iterator.hasNext()) {
                        // Reached only when the list is exhausted, so exactly one retry is
                        // scheduled per call, even for an empty list.
                        scheduleRetry();
                        return;
                    }

                    threat = (ScanResult2) iterator.next();
                } while (!threat.isDetected());

                PhoneAppInspector inspector = new PhoneAppInspector(getApplicationContext());
                ApplicationRecord app2 = inspector.getApplicationInfo2(threat.getId());
                if (app2 != null) {
                    ((ItemRemovalHandler) getDependency(ItemRemovalHandler.class)).requestRemove(app2);
                }
            }
        }
    }

    public final void onDispatchResult(int event, Object result) {
        // The result is cast before the event is checked; events other than 0 and 1 are then
        // ignored.
        IndexedValue value = (IndexedValue) result;
        if (event == 0) {
            handleCommandResult(value);
        } else if (1 == event) {
            handleResult(value, result);
        }
    }

    @Handler(
            declaredIn = AntivirusEventKeys.class,
            key = "APPLICATION_INSTALLED"
    )
    public void onApplicationInstalled(ApplicationRecord appSummary) {
        // A null record is dropped without dispatching.
        if (appSummary != null) {
            dispatch(new IndexedValue(8, appSummary));
        }
    }

    @Handler(
            declaredIn = AntivirusEventKeys.class,
            key = "APPLICATION_UNINSTALLED"
    )
    public void onApplicationUninstalled(String packageName) {
        // Only the first pending item whose non-empty id equals the package name is handled, and
        // the worker receives a copy, not the tracked object.
        for (Object o : pendingItems) {
            ScanResult2 result = (ScanResult2) o;
            String id = result.getId();
            if (!StringUtils.isNullOrEmpty(id) && id.equals(packageName)) {
                dispatch(new IndexedValue(7, new ScanResult2(result)));
                pendingItems.remove(result);
                // Breaking right after remove is required, because continuing the for-each over
                // the modified LinkedList would throw ConcurrentModificationException.
                break;
            }
        }
    }

    public final void handleResult(IndexedValue ev, Object result) {
        // Index 1 reports one failed file, 2 a list of AppInfo restore failures and 9 a list of
        // ScanResult2 failures; other indexes do nothing.
        int index = ev.getIndex();
        Iterator iterator;
        if (index != 1) {
            if (index == 2) {
                this.busy = false;
                List items = (List) ev.getExtra();
                if (items != null) {
                    iterator = items.iterator();

                    while (iterator.hasNext()) {
                        AppInfo item = (AppInfo) iterator.next();
                        handleRestoreFailure(item);
                    }
                }

                // Runs after all per-item dialogs are posted, then re-arms the retry timer.
                getSettingsManager().getEventHandle(QuarantineCommands.getItemsCommand);
                scheduleRetry();
                return;
            } else if (index == 9) {
                this.busy = false;
                List items = (List) ev.getExtra();
                if (items != null) {
                    iterator = items.iterator();

                    while (iterator.hasNext()) {
                        ScanResult2 threat = (ScanResult2) iterator.next();
                        // Detected items report app backup failures, and all others report file
                        // failures.
                        if (threat.isDetected()) {
                            handleBackupAppFailure(threat);
                        } else {
                            handleFileFailure(threat);
                        }
                    }
                }

                // The request value, not the failed extras, is passed on, so removal and its retry
                // still run after failures.
                removeQuarantinedItems((List) ev.getValue());
            }
        } else if (ev.getExtra() != null) {
            handleFileFailure((ScanResult2) ev.getExtra());
        }

    }

    public final void handleCommandResult(IndexedValue ev) {
        // Indexes 1, 7 and 8 fall through to the refresh at the end; 2 clears busy and re-arms the
        // timer; 4 and 5 publish the item list and the count; 9 removes apps, clears busy and
        // signals a change; any other index returns.
        int index = ev.getIndex();
        if (index != 1) {
            if (index == 2) {
                this.busy = false;
                scheduleRetry();
                getSettingsManager().hasSubscriber(AntivirusEventKeys.quarantineFilesChanged);
                return;
            }
            if (index == 4) {
                ((EventBusProxy) getController(EventBusProxy.class)).canHandle(AntivirusStateKeys.quarantineItems, (List) ev.getExtra());
                return;
            }
            if (index == 5) {
                ((EventBusProxy) getController(EventBusProxy.class)).canHandle(AntivirusStateKeys.quarantineItemsCount, (Integer) ev.getExtra());
                return;
            }
            if (index != 7 && index != 8) {
                if (index != 9) {
                    return;
                }
                List items = (List) ev.getValue();
                removeQuarantinedItems(items);
                this.busy = false;
                getSettingsManager().hasSubscriber(AntivirusEventKeys.quarantineFilesChanged);
                return;
            }
        }

        // Asks for the item list again with request 4, the same request onGetQuarantineItems
        // sends, and then signals quarantineFilesChanged.
        dispatch(new IndexedValue(4, null));
        getSettingsManager().hasSubscriber(AntivirusEventKeys.quarantineFilesChanged);
    }

    @Handler(
            declaredIn = QuarantineCommands.class,
            key = "ANTIVIRUS_QUARANTINE_INSERT_LIST"
    )
    public void onQuarantineInsertList(List<ScanResult2> threats) {
        addPendingItems(threats);
        // busy is set before dispatch, so a completion handled before dispatch returns clears it.
        this.busy = true;
        dispatch(new IndexedValue(9, threats));
    }

    @Handler(
            declaredIn = QuarantineCommands.class,
            key = "ANTIVIRUS_QUARANTINE_REMOVE"
    )
    public void onQuarantineRemove(List<AppInfo> items) {
        // Removal and restore only forward the list; their outcome arrives later through
        // onDispatchResult.
        dispatch(new IndexedValue(3, items));
    }

    @Handler(
            declaredIn = QuarantineCommands.class,
            key = "ANTIVIRUS_QUARANTINE_RESTORE"
    )
    public void onQuarantineRestore(List<AppInfo> items) {
        dispatch(new IndexedValue(2, items));
    }
}
