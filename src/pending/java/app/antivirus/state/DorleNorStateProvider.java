/*
 * Derives a logging ActivationState from three inputs: the loggingEnabled setting, the
 * ProtectionStateProvider state, and whether SyncSettings enables WEB_GUARD_LOGS. getLifecycle
 * combines the setting stream with the protection stream. fetchState maps the protection
 * provider's one-shot state, and getCurrentLogsState reads both synchronously. All three end in
 * combineState.
 */
package app.antivirus.state;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import activation3.ScopeProvider;

import app.brivivia.DorleNorSettings;

import mdm.settings.SyncSettings;

import settings.SettingFlow;

import status.ActivationState;

public class DorleNorStateProvider implements ScopeProvider {

    public final SettingFlow enabledSource;

    public final ProtectionStateProvider protectionState;

    public final SyncSettings dorleNorLogsFeature;

    public DorleNorStateProvider(
            SettingFlow.SettingFlowCreator settingsFlowCreator,
            ProtectionStateProvider protectionProvider,
            SyncSettings dorleNorLogsFeature) {
        this.enabledSource = settingsFlowCreator.create(DorleNorSettings.loggingEnabled);
        this.protectionState = protectionProvider;
        this.dorleNorLogsFeature = dorleNorLogsFeature;
    }

    @Override
    public Observable getLifecycle() {
        return Observable.i(
                enabledSource.getObservable(),
                protectionState.getLifecycle(),
                (enabled, state) -> combineState((Boolean) enabled, (ActivationState) state)
        ).w();
    }

    @Override
    public Single fetchState() {
        return this.protectionState.fetchState().map(state -> combineWithSetting((ActivationState) state));
    }

    public ActivationState getCurrentLogsState() {
        return combineState((Boolean) enabledSource.get(), protectionState.getCurrentState());
    }

    /**
     * Returns ACTIVE only when all three conditions hold. Any other protection state, including
     * NOT_AVAILABLE, gives NOT_ACTIVE. The feature flag is read on each call, not when the stream
     * is built.
     */
    public final ActivationState combineState(boolean isEnabledSetting, ActivationState activationState) {
        return dorleNorLogsFeature.isFeatureEnabled(SyncSettings.SyncFeature.WEB_GUARD_LOGS)
                && activationState == ActivationState.ACTIVE && isEnabledSetting
                ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
    }

    /**
     * The setting is read when the protection state arrives, so fetchState pairs each fetched
     * state with the setting's value at that moment.
     */
    public final ActivationState combineWithSetting(ActivationState activationState) {
       return this.combineState((Boolean) this.enabledSource.get(), activationState);
    }

}
