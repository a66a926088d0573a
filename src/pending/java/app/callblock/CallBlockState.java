/*
 * Tracks whether call blocking is active by combining the stored enabled setting with the sync
 * controller's state and with feature availability. The enabled value lives in a BehaviorSubject
 * fed from preferences and from setEnabled, and the active subject derives an ActivationState from
 * it through computeState. All subjects and the Single are built lazily, and building the active
 * subject also builds the enabled one, so the order of the lazy fields in the constructor does not
 * matter.
 */
package app.callblock;

import activation3.ScopeProvider;
import app.features.FeatureConfigDefaults;
import app.features.FeatureFlagDefaults;
import com.quanorix.framework.android.IAndroidApi;
import app.sync4.SyncController;
import callsettings.CallBlockSettings;
import device2.TelephonyInfo;
import com.quanorix.framework.settings.SettingsServiceModule;
import state.ActivationState;

public final class CallBlockState implements ScopeProvider, IAndroidApi {
	public final kotlin.Lazy enabledSubject;
	public final kotlin.Lazy activeSubject;
	public final FeatureConfigDefaults featureFlags;
	public final SettingsServiceModule preferences;
	public final SyncController connectivity;
	public final TelephonyInfo userSettings;
	public final kotlin.Lazy activeObservable;

	public CallBlockState(
			FeatureConfigDefaults featureFlags,
			SettingsServiceModule preferences,
			SyncController connectivity,
			TelephonyInfo userSettings) {

		this.featureFlags = featureFlags;
		this.preferences = preferences;
		this.connectivity = connectivity;
		this.userSettings = userSettings;
		this.activeSubject = kotlin.LazyKt.lazy(this::createActiveSubject);
		this.enabledSubject = kotlin.LazyKt.lazy(this::createEnabledSubject);
		this.activeObservable = kotlin.LazyKt.lazy(this::createActiveObservable);
	}

	public final io.reactivex.rxjava3.subjects.BehaviorSubject getEnabledSubject() {
		return (io.reactivex.rxjava3.subjects.BehaviorSubject) enabledSubject.getValue();
	}

	public final io.reactivex.rxjava3.subjects.BehaviorSubject getActiveSubject() {
		return (io.reactivex.rxjava3.subjects.BehaviorSubject) activeSubject.getValue();
	}

	/**
	 * Fed from the stored value at creation, from each change the settings listener reports, and
	 * from setEnabled.
	 */
	private io.reactivex.rxjava3.subjects.BehaviorSubject createEnabledSubject() {
		io.reactivex.rxjava3.subjects.BehaviorSubject subject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
		io.reactivex.rxjava3.core.Single.z(preferences.get(CallBlockSettings.ENABLED))
				.M(value -> subject.onNext((Boolean) value));
		preferences.addSettingsChangeListener(CallBlockSettings.ENABLED, (key, value, change) -> {
			subject.onNext((Boolean) value);
		});
		return subject;
	}

	private io.reactivex.rxjava3.subjects.BehaviorSubject createActiveSubject() {
		io.reactivex.rxjava3.subjects.BehaviorSubject subject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
		combineState().subscribe(state -> subject.onNext(state));
		return subject;
	}

	public final io.reactivex.rxjava3.core.Observable combineState() {
		return io.reactivex.rxjava3.core.Observable.i(getEnabledSubject(), connectivity.createStateFlow(),
				(isEnabled, controllerState) -> computeState((Boolean) isEnabled, (SyncController.StateHandle) controllerState));
	}

	public final void setEnabled(boolean enabled) {
		preferences.write(CallBlockSettings.ENABLED, enabled);
		getEnabledSubject().onNext(enabled);
	}

	private io.reactivex.rxjava3.core.Single createActiveObservable() {
		return getActiveSubject().firstOrError();
	}

	/**
	 * distinctUntilChanged drops repeats, so lifecycle observers see only real changes of state.
	 */
	@Override
	public io.reactivex.rxjava3.core.Observable getLifecycle() {
		return getActiveSubject().distinctUntilChanged();
	}

	/**
	 * The cached Single yields the active subject's latest state when subscribed, since a
	 * BehaviorSubject replays it, and then completes.
	 */
	@Override
	public io.reactivex.rxjava3.core.Single observeActive() {
		return (io.reactivex.rxjava3.core.Single) activeObservable.getValue();
	}

	/**
	 * Both the sync feature flag and the device's telephony feature are required.
	 */
	public final boolean isFeatureEnabled() {
		return (Boolean) featureFlags.get(FeatureFlagDefaults.syncOption) && userSettings.hasTelephonyFeature();
	}

	/**
	 * Example: flag on with telephony, enabled, controller not locked → NOT_ACTIVE; locked →
	 * ACTIVE; flag off → NOT_AVAILABLE whatever the other inputs.
	 */
	public final ActivationState computeState(boolean isEnabled, SyncController.StateHandle controllerState) {
		if (!isFeatureEnabled()) {
			return ActivationState.NOT_AVAILABLE;
		}
		if (isEnabled && controllerState.isLocked()) {
			return ActivationState.ACTIVE;
		}
		return ActivationState.NOT_ACTIVE;
	}
}
