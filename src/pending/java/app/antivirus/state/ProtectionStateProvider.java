/*
 * Reports whether web protection is on as an ActivationState, based on the webProtectionEnabled
 * setting. getLifecycle maps each setting value to ACTIVE or NOT_ACTIVE, then to NOT_AVAILABLE
 * when the availability provider reports unavailable. fetchState, getCurrentState and readState
 * read the setting once and skip the availability check.
 */
package app.antivirus.state;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.quanorix.framework.android.IAndroidApi;

import app.brivivia.DorleNorSettings;

import availability.AvailabilityProvider;

import settings.SettingFlow;

import activation3.ScopeProvider;

import status.ActivationState;

public class ProtectionStateProvider implements ScopeProvider, IAndroidApi {

    public final SettingFlow stateSource;

    public final AvailabilityProvider availability;

    public ProtectionStateProvider(
            SettingFlow.SettingFlowCreator settingsFlowCreator,
            AvailabilityProvider availability
    ) {
        this.stateSource = settingsFlowCreator.create(DorleNorSettings.webProtectionEnabled);
        this.availability = availability;
    }

    @Override
    public Observable getLifecycle() {
        return stateSource.getObservable()
                .m0(value -> toState((Boolean) value))
                .m0(value -> applyAvailability((ActivationState) value));
    }

    @Override
    public Single fetchState() {
        // fromCallable defers the read until subscription, so each subscriber gets the setting
        // value current at that moment.
        return Single.fromCallable(this::readState);
    }

    public ActivationState getCurrentState() {
        return toState((Boolean) stateSource.get());
    }

    public final ActivationState toState(boolean isEnabled) {
        return isEnabled ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
    }

    public final ActivationState readState() {
        return toState((Boolean) stateSource.get());
    }

    /**
     * Availability is checked for each emitted value, so a change in availability appears only
     * with the next setting emission.
     */
    public final ActivationState applyAvailability(ActivationState state) {
        if (this.availability.isUnavailable()) {
            return ActivationState.NOT_AVAILABLE;
        }
        return state;
    }

}
