/*
 * Caches a sync StateHandle, resolves it into a LicenseType through LicenseChecker, and publishes
 * changed types on stateSubject. Types are published on two paths: the chain set up by the first
 * observeState call, and every getState call whose result differs from the subject's value.
 * hasState, isPremium and isFreeTier all go through getState, so calling them can emit to
 * observers. refresh swaps in the controller's latest handle; otherwise getInfo creates one lazily
 * and keeps it.
 */
package app.license.state;

import app.license6.LicenseStatus;

import app.config6.LicenseType;

import com.quanorix.framework.android.IAndroidApi;

import app.sync4.LicenseChecker;

import app.sync4.SyncController;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class LicenseStateHolder implements IAndroidApi {

    public final SyncController syncController;
    public final LicenseChecker licenseChecker;
    public SyncController.StateHandle stateHandle;
    /**
     * Ensures the state-flow chain is set up at most once per holder.
     */
    public boolean subscribed = false;
    /**
     * Starts empty, so the first resolved type always differs from getValue, which is null, and is
     * published.
     */
    public BehaviorSubject stateSubject = BehaviorSubject.create();

    public LicenseStateHolder(SyncController dataManager, LicenseChecker policy) {
        this.syncController = dataManager;
        this.licenseChecker = policy;
    }

    public Observable observeState() {
        if (!this.subscribed) {
            this.subscribed = true;
            // Forwards changed license types from the sync state into the subject.
            this.syncController.createStateFlow().m0(info -> resolveFromInfo((SyncController.StateHandle) info))
                    .L(state -> isNewState((LicenseType) state))
                    .m0(state -> publishState((LicenseType) state)).s0(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        }
        return this.stateSubject;
    }

    public boolean hasState() {
        return getState() != LicenseType.UNDEFINED;
    }

    public boolean isEnabled() {
        return this.licenseChecker.isRenewable(getLicense());
    }

    public boolean canUseFeature() {
        // Needs both an available handle and the checker accepting the timestamp of the handle's
        // license.
        return getInfo().isAvailable() && this.licenseChecker.matchesLicenseId(getInfo().getState().getTimestampMillis());
    }

    /**
     * True only when the resolved type is PREMIUM and the license is not a trial.
     */
    public boolean isFreeTier() {
        return isPremium() && !getLicense().isTrial();
    }

    public boolean isPremium() {
        return getState() == LicenseType.PREMIUM;
    }

    public final LicenseType resolveFromInfo(SyncController.StateHandle dataInfo) {
        return resolveState(dataInfo.getState());
    }

    /**
     * Filter in the observeState chain, so repeated identical types are dropped.
     */
    public final boolean isNewState(LicenseType state) {
        return state != this.stateSubject.getValue();
    }

    public final LicenseType publishState(LicenseType state) {
        this.stateSubject.onNext(state);
        return state;
    }

    public void refresh() {
        this.stateHandle = (SyncController.StateHandle) this.syncController.latestValue().f();
    }

    public SyncController.StateHandle getInfo() {
        if (this.stateHandle == null) {
            this.stateHandle = this.syncController.createHandle();
        }
        return this.stateHandle;
    }

    public LicenseType getState() {
        LicenseType newState = resolveState(getInfo().getState());
        // Publishes the resolved type only when it differs from the last one.
        if (newState != this.stateSubject.getValue()) {
            this.stateSubject.onNext(newState);
        }
        return newState;
    }

    public LicenseStatus getLicense() {
        return getInfo().getState();
    }

    public LicenseType resolveState(LicenseStatus state) {
        return this.licenseChecker.getLicenseType(state);
    }
}
