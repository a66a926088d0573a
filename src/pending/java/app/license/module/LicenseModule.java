/*
 * Derives a local license state from the analytics.LicenseState component and announces changes to
 * it. onInit seeds lastState, reports trial status, and subscribes to the sync controller's state
 * flow and to LicenseStateHolder type changes; both subscriptions stay in disposables until
 * onDestroy. Sync emissions always trigger notifyLicenseChanged, while feature-set changes and
 * periodic refreshes go through refreshIfChanged, which notifies only when compute differs from
 * lastState. Each notification recomputes lastState, logs an event, calls the event bus and posts
 * to licenseChanged.
 */
package app.license.module;

import androidx.lifecycle.MutableLiveData;

import analytics.EventBusProxy;

import app.command2.NativeCommandExecutor;

import app.config6.LicenseType;

import app.credentials3.Credentials;

import app.dispatch2.TypedKey;

import app.events3.EventKeys;

import app.license.LicenseHelper;

import app.license.state.LicenseStateHolder;

import app.sync4.SyncController;

import com.quanorix.framework.environment.IEnvironmentInjector;

import app.wizard.WizardLog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import featuremodules.BaseModule;

import telemetry.LicenseEvents;

public class LicenseModule extends BaseModule implements IEnvironmentInjector, TypedKey {

    /**
     * Carries no payload: notifyLicenseChanged posts null, so observers treat each update purely
     * as a signal. LiveData.setValue must run on the main thread.
     */
    public MutableLiveData licenseChanged = new MutableLiveData();
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Baseline that refreshIfChanged compares against; it is MISSING only until onInit replaces
     * it.
     */
    public LicenseState lastState = LicenseState.MISSING;

    public enum LicenseState {
        VALID,
        EXPIRING_SOON,
        EXPIRED,
        MISSING;

        public static LicenseState[] allStates() {
            return new LicenseState[]{VALID, EXPIRING_SOON, EXPIRED, MISSING};
        }
    }

    @Override
    public Class getTargetClass() {
        return LicenseModule.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    @Override
    public void onInit() {
        // lastState is set before subscribing so that any early callback compares against a
        // computed value rather than the MISSING default.
        this.lastState = compute();
        reportLicenseStatus();
        this.disposables.e(((SyncController) getComponent(SyncController.class)).createStateFlow().x0(1L).B0(info -> onStateHandleChanged((SyncController.StateHandle) info)));
        // skip(1L) drops the first item, which is the current value replayed by the returned
        // subject when it already holds one, so only later type changes reach onFeatureSetChanged.
        this.disposables.add(((LicenseStateHolder) getComponent(LicenseStateHolder.class)).observeState().skip(1L).subscribe(type -> onFeatureSetChanged((LicenseType) type)));
    }

    @Override
    public void onPeriodicRefresh() {
        refreshIfChanged();
    }

    /**
     * Checks run in this order and the first true one wins; for example isLicensed true yields
     * EXPIRED even if isTrial is also true. When all three are false the result is MISSING, and it
     * is logged only if isFeatureEnabledSetting holds.
     */
    public final LicenseState compute() {
        if (((analytics.LicenseState) getComponent(analytics.LicenseState.class)).isLicensed()) {
            return LicenseState.EXPIRED;
        }
        if (((analytics.LicenseState) getComponent(analytics.LicenseState.class)).isFeatureAllowed()) {
            return LicenseState.EXPIRING_SOON;
        }
        if (((analytics.LicenseState) getComponent(analytics.LicenseState.class)).isTrial()) {
            return LicenseState.VALID;
        }
        LicenseState state = LicenseState.MISSING;
        if (isFeatureEnabledSetting()) {
            logLicenseEvent(LicenseEvents.LICENSE_STATE_MISSING);
        }
        return state;
    }

    /**
     * The handle is ignored; every emission notifies unconditionally, without comparing against
     * lastState.
     */
    public final void onStateHandleChanged(SyncController.StateHandle dataInfo) {
        notifyLicenseChanged();
    }

    public void onFeatureSetChanged(LicenseType type) {
        logLicenseEvent(LicenseEvents.FEATURE_SET_CHANGED);
        ((EventBusProxy) getComponent(EventBusProxy.class)).dispatchTo(EventKeys.FEATURE_SET_CHANGED, type);
        refreshIfChanged();
    }

    public void notifyLicenseChanged() {
        reportLicenseStatus();
        this.lastState = compute();
        logLicenseEvent(LicenseEvents.LICENSE_CHANGED);
        ((EventBusProxy) getComponent(EventBusProxy.class)).unregisterHandler(EventKeys.LICENSE_CHANGED);
        this.licenseChanged.setValue(null);
    }

    public final void logLicenseEvent(LicenseEvents event) {
        WizardLog.newPageLog().with("productCode", String.valueOf(((analytics.LicenseState) getComponent(analytics.LicenseState.class)).getLicense().getIssuedMillis())).with("featureSet", ((analytics.LicenseState) getComponent(analytics.LicenseState.class)).getLicenseType().toString()).with("productName", ((analytics.LicenseState) getComponent(analytics.LicenseState.class)).getLicense().getContactEmail()).with("tierName", ((analytics.LicenseState) getComponent(analytics.LicenseState.class)).getLicense().getDetail()).with("isTrail", ((analytics.LicenseState) getComponent(analytics.LicenseState.class)).getLicense().isTrial()).log(event);
    }

    public final void reportLicenseStatus() {
        if (((analytics.LicenseState) getComponent(analytics.LicenseState.class)).isTrial()) {
            Credentials credentials = LicenseHelper.getPriceInfo();
            ((NativeCommandExecutor) getComponent(NativeCommandExecutor.class)).setResult(credentials);
        }
    }

    /**
     * Example: lastState VALID and compute now EXPIRED notifies, which stores EXPIRED, so a second
     * call with no further change does nothing.
     */
    public final void refreshIfChanged() {
        if (compute() != this.lastState) {
            notifyLicenseChanged();
        }
    }
}
