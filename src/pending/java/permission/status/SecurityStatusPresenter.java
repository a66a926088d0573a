/*
 * Derives one tray status and its alert level from five observed inputs: activation state, a sync
 * state handle, a refresh stream, a count from the call-screening presenter and an issue set from
 * the blocked-items store. The pipeline is set up lazily and once, on the first getStatusFlow or
 * getRiskFlow call, and each input it delivers goes through computeStatus into two
 * BehaviorSubjects that replay their latest value to late subscribers. Both subjects are updated
 * only when the computed status changes. Computing a status also passes a show flag to the
 * call-screening notification.
 */
package permission.status;

import app.feature.model.ActivationState;
import app.alert.AlertLevel;
import app.callblock.BlockedItemsStore;
import app.callblock.CallBlockState;
import app.callscreening.CallScreeningPresenter;
import app.config6.TrayStatus;
import app.dialog.ArgumentDialog;
import com.quanorix.framework.android.IAndroidApi;
import app.refresh.worker.PeriodicRefreshManager;
import app.sync4.SyncController;
import call.blocking.MissingCallLogPermissionError;
import device2.RoleChecker;
import issues.Issue;
import java.util.HashSet;
import java.util.Set;

public class SecurityStatusPresenter implements IAndroidApi {
    /**
     * Null until ensureSubscribed first runs and never reset afterwards, which limits the pipeline
     * to one setup.
     */
    public io.reactivex.rxjava3.disposables.Disposable statusSubscription;
    public final SyncController riskSource;
    public final CallBlockState activeSource;
    public final CallScreeningPresenter settingsSource;
    public final BlockedItemsStore appSource;
    public final PeriodicRefreshManager refreshTrigger;
    public final RoleChecker featureChecker;
    /**
     * Shared notification that receives the show flag from updateNotification on every status
     * computation.
     */
    public final ArgumentDialog notification = new ArgumentDialog("NO_NOTIFICATION_ACCESS_PERMISSION_NOTIFICATION").setCallback(AlertLevel.SECURITY_RISK);
    public final io.reactivex.rxjava3.subjects.BehaviorSubject statusSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public final io.reactivex.rxjava3.subjects.BehaviorSubject riskSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

    /**
     * Immutable snapshot of the inputs one status computation needs; enabled carries the sync
     * handle's isLocked value.
     */
    public static class StatusInput {
        public final ActivationState status;
        public final boolean enabled;
        public final int count;
        public final Set apps;

        public StatusInput(ActivationState status, boolean enabled, int count, Set apps) {
            this.status = status;
            this.enabled = enabled;
            this.count = count;
            this.apps = apps;
        }

        public ActivationState getStatus() {
            return this.status;
        }

        public int getCount() {
            return this.count;
        }

        public Set getApps() {
            return this.apps;
        }

        public boolean isEnabled() {
            return this.enabled;
        }
    }

    public SecurityStatusPresenter(SyncController riskSource, CallBlockState activeSource, CallScreeningPresenter settingsSource, BlockedItemsStore appSource, PeriodicRefreshManager refreshTrigger, RoleChecker featureChecker) {
        this.riskSource = riskSource;
        this.activeSource = activeSource;
        this.settingsSource = settingsSource;
        this.appSource = appSource;
        this.refreshTrigger = refreshTrigger;
        this.featureChecker = featureChecker;
    }

    public final void onStatusInput(StatusInput input) {
        TrayStatus status = this.computeStatus(input.getStatus(), input.isEnabled(), input.getCount(), input.getApps());
        // Reference comparison against the last emitted status; the subjects start empty, so the
        // first computed status is always pushed.
        if (this.statusSubject.getValue() != status) {
            this.statusSubject.onNext(status);
            // The risk subject receives the new status's level, so it changes only when the status
            // does.
            this.riskSubject.onNext(status.getLevel());
        }
    }

    public final Set excludeScreeningExempt(Set apps) {
        // With the call-screening role held, the call-screening and missing call-log issues are
        // dropped from a copy, leaving the caller's set intact; without the role the same set is
        // returned.
        if (featureChecker.isRoleHeld("android.app.role.CALL_SCREENING")) {
            Set filtered = new HashSet(apps);
            filtered.remove(Issue.CALL_SCREENING);
            filtered.remove(MissingCallLogPermissionError.MISSING_CALL_LOG_PERMISSION);
            return filtered;
        }
        return apps;
    }

    public final TrayStatus computeStatus(ActivationState state, boolean enabled, int count, Set apps) {
        TrayStatus status;
        Set issues = excludeScreeningExempt(apps);

       // Example: ACTIVE with no remaining issues gives ATTENTION_REQUIRED for count 3 and NORMAL
       // for count 0; any remaining issue gives SECURITY_RISK whatever the count.
       switch (state) {
           case ACTIVE:
               if (issues.isEmpty()) {
                   if (count > 0)
                       status = TrayStatus.ATTENTION_REQUIRED;
                   else
                       status = TrayStatus.NORMAL;
               } else {
                   status = TrayStatus.SECURITY_RISK;
               }

               break;
           case NOT_ACTIVE:
               // When not active, the enabled flag separates TURNED_OFF from PREMIUM_REQUIRED.
               if (enabled)
                   status = TrayStatus.TURNED_OFF;
               else {
                   status = TrayStatus.PREMIUM_REQUIRED;
               }

               break;
           case NOT_AVAILABLE:
               status = TrayStatus.DISABLED;
               break;
           default:
               status = TrayStatus.WITHOUT_STATUS;
       }

        // Receives the filtered set, so a held call-screening role always hides the notification.
        this.updateNotification(state, issues);
        return status;
    }

    public io.reactivex.rxjava3.core.Observable getRiskFlow() {
        this.ensureSubscribed();
        return this.riskSubject;
    }

    public io.reactivex.rxjava3.core.Observable getStatusFlow() {
        this.ensureSubscribed();
        return this.statusSubject;
    }

    public final void updateNotification(ActivationState state, Set issues) {
        boolean show = state == ActivationState.ACTIVE && issues.contains(Issue.CALL_SCREENING);
        this.notification.finish(show);
    }

    public final void ensureSubscribed() {
        if(this.statusSubscription==null){
            // The refresh stream starts with one REFRESH value ahead of real refresh events, and
            // the lambda ignores its value.
            this.statusSubscription= io.reactivex.rxjava3.core.Observable.f(
                this.activeSource.observeActivationState(),
                this.riskSource.createStateFlow(),
                io.reactivex.rxjava3.core.Single.just(PeriodicRefreshManager.RefreshRequest.REFRESH).toObservable().concatWith(this.refreshTrigger.observeRefreshEvents()),
                this.settingsSource.asObservable(),
                this.appSource.observeBlockedItems(),
                (state, handle, refresh, count, apps) -> new SecurityStatusPresenter.StatusInput((ActivationState) state, ((SyncController.StateHandle) handle).isLocked(), (Integer) count, (Set) apps)
            ).B0(input -> this.onStatusInput((SecurityStatusPresenter.StatusInput) input));
        }

    }
}
