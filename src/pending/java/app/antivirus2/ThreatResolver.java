/*
 * Extends the base resolver with quarantine requests, activity logging, exclusion lookup and
 * scan-task notification. resolveThreats picks eligible threats, logs each one, requests their
 * quarantine and submits them; removeThreatsSilently resolves threats without user interaction.
 * onImportSuccess and processFoundThreats both build a task that splits threats by whether the
 * exclusions database matches them, run it on the EventDispatcher under one shared task key, and
 * continue in a finish callback. That callback either submits the excluded threats and continues
 * the base import, or passes the remaining threats to base processing, whose result reaches the
 * caller's AsyncResult.
 */
package app.antivirus2;

import analytics.EventBusProxy;
import analytics.PackageChecker;

import antivirus.BaseThreatResolver;

import app.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogId;
import app.activitylog.ActivityLogger;

import app.antivirus3.AntivirusRequestKeys;

import app.devicepolicy.DeviceAdminPolicy;

import app.mdm.ScanTaskHandler;

import app.permission8.PermissionGroups;

import app.permissions3.WebFeature;

import app.runtime.CallableTask;
import app.runtime.EventDispatcher;

import app.scan7.ScanResult2;

import app.ui4.ThreatUiHelper;

import com.quanorix.antivirus.detectionexclusions.DetectionExclusionsDatabase;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.quanorix.framework.observable.AsyncResult;

public class ThreatResolver extends BaseThreatResolver {

    /**
     * Created on first use by getTaskKey and reused after that, so every resolve task runs under
     * the same key, named after the runtime class.
     */
    public CallableTask taskKey2;

    public ThreatResolver() {
    }

    /**
     * ScanTaskHandler sees each submitted list before the base class handles it, including empty
     * lists.
     */
    @Override
    public void submitResolved(List items) {
        ((ScanTaskHandler) getDependency(ScanTaskHandler.class)).onThreatsDetected(items);
        super.submitResolved(items);
    }

    @Override
    @Handler(
            declaredIn = AntivirusRequestKeys.class,
            key = "ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION"
    )
    public void removeThreatsSilently(List<ScanResult2> threats) {
        // A null list does nothing, not even an empty submit.
        if (threats != null) {
            LinkedList<ScanResult2> removable = new LinkedList();

            for (ScanResult2 threat : threats) {
                // Detected threats are skipped unless the device admin policy is enabled; every
                // other threat is marked index 1 and attempted.
                if (threat.isDetected() && !((DeviceAdminPolicy) getFeature(DeviceAdminPolicy.class)).isEnabled2()) {
                    continue;
                }
                threat.setIndex(1);
                // Only threats for which tryResolve returns true are submitted, and the list is
                // submitted even when it is empty.
                boolean success = this.tryResolve(threat, false);
                if (success) {
                    removable.add(threat);
                }
            }

            submitResolved(removable);
        }
    }

    @Override
    @Handler(
            declaredIn = AntivirusRequestKeys.class,
            key = "ANTIVIRUS_RESOLVE_THREATS"
    )
    public List<ScanResult2> resolveThreats(List<ScanResult2> threats) {
        // The base class runs first, even for null or empty input; in that case its result is
        // dropped and an empty list is returned.
        List<ScanResult2> removable = super.resolveThreats(threats);
        if (threats != null && threats.size() > 0) {
            LinkedList<ScanResult2> quarantine = new LinkedList();
            LinkedList<ScanResult2> threatsForExclusions = new LinkedList();
            Iterator iterator = threats.iterator();

            while (iterator.hasNext()) {
                ScanResult2 threat = (ScanResult2) iterator.next();
                // && binds tighter than ||, so a detected threat with index 0 always qualifies,
                // while an undetected one qualifies only when the storage group is allowed and the
                // web feature is unavailable or granted. For example, an undetected threat with
                // storage allowed and the feature available but not granted is skipped.
                if (threat.getIndex() == 0 && (
                        threat.isDetected() ||
                                ((PackageChecker) getController(PackageChecker.class)).isAllowed(PermissionGroups.storageGroup) &&
                                        (!((WebFeature) getFeature(WebFeature.class)).isAvailable() || ((WebFeature) getFeature(WebFeature.class)).isGranted())
                )
                ) {
                    // The same threat goes into all three lists, so the quarantine list and the
                    // exclusions list hold identical contents.
                    removable.add(threat);
                    quarantine.add(threat);
                    threatsForExclusions.add(threat);

                    ActivityLogId type;
                    // Items that ThreatUiHelper counts as dangerous log DETECTION_RESOLVED and
                    // others log THREAT_RESOLVED, each with the threat id and the number 0.
                    if (ThreatUiHelper.isDangerousItem(threat)) {
                        type = ActivityLogId.DETECTION_RESOLVED;
                    } else {
                        type = ActivityLogId.THREAT_RESOLVED;
                    }

                    ((ActivityLogger) getController(ActivityLogger.class)).log((new ActivityLogItem(type)).setAdditionalInfoString(threat.getThreatId()).setAdditionalInfoNumber(0));
                }
            }

            // The quarantine request is sent only when at least one threat qualified, but
            // submitResolved below runs even for an empty list.
            if (quarantine.size() > 0) {
                ((EventBusProxy) getController(EventBusProxy.class)).setEventHandle(QuarantineCommands.insertListCommand, quarantine);
            }

            this.submitResolved(threatsForExclusions);
            // Returns the base list with the qualifying threats appended.
            return removable;
        }

        return Collections.emptyList();
    }

    public final DetectionExclusionsDatabase getExclusionsDatabase() {
        return DetectionExclusionsDatabase.getInstance(this.getApplicationContext());
    }

    public final CallableTask.Builder createResolveTask(final List items) {
        return new CallableTask.Builder() {
            @Override
            public ResolutionResult call() {
                ResolutionResult pair = new ResolutionResult();
                // An empty list yields an empty result; otherwise each threat lands in exactly one
                // of the two lists.
                if (items.size() > 0) {

                    for (ScanResult2 threat : (List<ScanResult2>) items) {
                        if (!ThreatResolver.this.findExclusions(threat).isEmpty()) {
                            // Excluded threats are marked index 4 before they are submitted.
                            threat.setIndex(4);
                            pair.addExcluded(threat);
                        } else {
                            pair.addRemovable(threat);
                        }
                    }
                }
                return pair;
            }
        };
    }

    public final CallableTask getTaskKey() {
        if (this.taskKey2 == null) {
            this.taskKey2 = new CallableTask(this.getClass().getSimpleName());
        }

        return this.taskKey2;
    }

    public final List findExclusions(ScanResult2 threat) {
        DetectionExclusionsDatabase database = getExclusionsDatabase();
        // Matches on the threat key, the threat id of its name and its description, and fetches
        // the database for every lookup.
        return database.exclusionsDao().findMatching(threat.getKey(), threat.getThreatName().getThreatId(), threat.getDescription());
    }

    public final void onResolveComplete(final CallableTask.Builder task) {
        // The task result is read here in the finish callback, after call has filled it.
        if (!((ResolutionResult) task.getResult()).getResultMap().isEmpty()) {
            ((ScanTaskHandler) this.getModule(ScanTaskHandler.class)).onResultsReceived(((ResolutionResult) task.getResult()).getResultMap());
        }

        this.submitResolved(((ResolutionResult) task.getResult()).getExcluded());
        // Calls the base onImportSuccess, not this class's override, which would start another
        // resolve task.
        super.onImportSuccess();
    }

    public final void onResolveCompleteWithCallback(final CallableTask.Builder task, final AsyncResult callback) {
        if (!((ResolutionResult) task.getResult()).getResultMap().isEmpty()) {
            ((ScanTaskHandler) this.getModule(ScanTaskHandler.class)).onResultsReceived(((ResolutionResult) task.getResult()).getResultMap());
        }

        // Only non-excluded threats continue to base processing, and ResolveCallback forwards the
        // resulting list to the caller's AsyncResult.
        super.processFoundThreats(((ResolutionResult) task.getResult()).getRemovable()).addCallback(new ResolveCallback(this, callback));
    }

    @Override
    public void onImportSuccess() {
        // Takes the pending threats as they are at the moment of the call.
        final CallableTask.Builder task = createResolveTask(this.getPendingThreats());
        task.setFinishCallback(() -> ThreatResolver.this.onResolveComplete(task));
        ((EventDispatcher) getController(EventDispatcher.class)).execute(this.getTaskKey(), task);
    }

    @Override
    public AsyncResult processFoundThreats(List threats) {
        final AsyncResult callback = new AsyncResult();

        final CallableTask.Builder task = createResolveTask(threats);
        task.setFinishCallback(() -> ThreatResolver.this.onResolveCompleteWithCallback(task, callback));
        ((EventDispatcher) getController(EventDispatcher.class)).execute(this.getTaskKey(), task);
        // Returned before the task runs; it completes only after the finish callback's base
        // processing delivers its list.
        return callback;
    }

    /**
     * Output of one resolve task: the removable and excluded lists built in call, plus a map that
     * is handed to ScanTaskHandler when it is non-empty.
     */
    public static class ResolutionResult {

        public final List removableItems;
        public final List excludedItems;
        public final HashMap resultMap;

        public ResolutionResult() {
            this.removableItems = new LinkedList();
            this.excludedItems = new LinkedList();
            this.resultMap = new HashMap();
        }

        public void addRemovable(ScanResult2 threat) {
            this.removableItems.add(threat);
        }

        public void addExcluded(ScanResult2 threat) {
            this.excludedItems.add(threat);
        }

        public HashMap getResultMap() {
            return this.resultMap;
        }

        public List getRemovable() {
            return this.removableItems;
        }

        public List getExcluded() {
            return this.excludedItems;
        }
    }
}
