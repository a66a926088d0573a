package antiphishing7;

import activation3.ScopeProvider;

import activationstate.ActivationState;

import app.antiphishing2.ProtectionStateMonitor;

import app.antivirus.state.ProtectionStateProvider;

import app.locator.Service2;

import cp0.p_2;

import cp0.w_2;

import functional2.c_2;

import kotlin.Lazy;

import kotlin.LazyKt;

import java.util.Objects;

import settings.SettingsRepository;

/**
 * Merges two protection lifecycles into one shared state and exposes the
 * block-unsupported-browsers setting.
 */
public final class AntiphishingStateProvider implements ScopeProvider, Service2 {
    public final Lazy activeStateFlow;
    public final Lazy activeStateOnce;

    public final SettingsRepository settingsStore;
    public final ProtectionStateMonitor connectivityProvider;
    public final ProtectionStateProvider browserRepository;

    public AntiphishingStateProvider(
            SettingsRepository settingsStore,
            ProtectionStateMonitor connectivityProvider,
            ProtectionStateProvider browserRepository
    ) {
        this.settingsStore = Objects.requireNonNull(settingsStore);
        this.connectivityProvider = Objects.requireNonNull(connectivityProvider);
        this.browserRepository = Objects.requireNonNull(browserRepository);

        // Both streams are built on first access and then reused, so every subscriber shares one
        // combined stream.
        activeStateFlow = LazyKt.lazy(this::createActiveState);
        activeStateOnce = LazyKt.lazy(this::createActiveStateOnce);
    }

    @Override
    public p_2 getLifecycle() {
        return (p_2) activeStateFlow.getValue();
    }

    @Override
    public w_2 getLifecycleOnce() {
        return (w_2) activeStateOnce.getValue();
    }

    public final void setBlockUnsupportedBrowsers(boolean enabled) {
        settingsStore.set(AntiphishingSettings.blockUnsupportedBrowsersSetting, enabled);
    }

    private p_2 createActiveState() {
        return p_2.i(browserRepository.getLifecycle(), connectivityProvider.getLifecycle(), new StateCombiner(this))
                .v0(1)
                .T0();
    }

    private w_2 createActiveStateOnce() {
        // Derived from getLifecycle, so it reuses the same combined upstream rather than building
        // a second one.
        return getLifecycle()
                .O();
    }

    public final ActivationState combineStates(ActivationState ok, ActivationState noks) {
        // The result is ACTIVE if either input is ACTIVE. For example, (ACTIVE, NOT_ACTIVE) gives
        // ACTIVE, and two non-ACTIVE values give NOT_ACTIVE.
        boolean accepted = ok == ActivationState.ACTIVE || noks == ActivationState.ACTIVE;
        return accepted ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
    }

    public final boolean isBlockUnsupportedBrowsers() {
        // Unboxed to boolean. This relies on the setting's default of false when the setting was
        // never written.
        return (Boolean) settingsStore.get(AntiphishingSettings.blockUnsupportedBrowsersSetting);
    }

    private static final class StateCombiner implements c_2 {
        private final AntiphishingStateProvider provider;

        StateCombiner(AntiphishingStateProvider provider) {
            this.provider = provider;
        }

        public final ActivationState combine(ActivationState ok, ActivationState noks) {
            return provider.combineStates(ok, noks);
        }

        @Override
        public Object apply(Object ok, Object noks) {
            return combine((ActivationState) ok, (ActivationState) noks);
        }
    }
}
