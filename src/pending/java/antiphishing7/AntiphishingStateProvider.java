/*
 * Publishes one antiphishing activation state built from the lifecycles of a
 * ProtectionStateProvider and a ProtectionStateMonitor, and reads and writes the
 * block-unsupported-browsers flag in settings. The published state is ACTIVE when either upstream
 * value is ACTIVE. The stream and its single-value form are each built on first request and then
 * reused. The single form is taken from the same stream, so asking for it also builds the stream.
 */
package antiphishing7;

import activation3.ScopeProvider;

import app.feature.model.ActivationState;

import app.antiphishing2.ProtectionStateMonitor;

import app.antivirus.state.ProtectionStateProvider;

import com.quanorix.framework.android.IAndroidApi;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Lazy;

import kotlin.LazyKt;

import java.util.Objects;

import com.quanorix.framework.settings.SettingsServiceModule;

public final class AntiphishingStateProvider implements ScopeProvider, IAndroidApi {
    /**
     * Kotlin lazy computes the value on the first getValue, synchronized by default, and returns
     * that same object afterwards, so every caller of getLifecycle shares one stream.
     */
    public final Lazy activeStateFlow;
    public final Lazy activeStateOnce;

    public final SettingsServiceModule settingsStore;
    public final ProtectionStateMonitor connectivityProvider;
    public final ProtectionStateProvider browserRepository;

    public AntiphishingStateProvider(
            SettingsServiceModule settingsStore,
            ProtectionStateMonitor connectivityProvider,
            ProtectionStateProvider browserRepository
    ) {
        // Null dependencies fail here at construction rather than later, when the lazily built
        // stream is first requested.
        this.settingsStore = Objects.requireNonNull(settingsStore);
        this.connectivityProvider = Objects.requireNonNull(connectivityProvider);
        this.browserRepository = Objects.requireNonNull(browserRepository);

        activeStateFlow = LazyKt.lazy(this::createActiveState);
        activeStateOnce = LazyKt.lazy(this::createActiveStateOnce);
    }

    @Override
    public Observable getLifecycle() {
        return (Observable) activeStateFlow.getValue();
    }

    @Override
    public Single getLifecycleOnce() {
        return (Single) activeStateOnce.getValue();
    }

    /**
     * Persists the flag that isBlockUnsupportedBrowsers reads back; BrowserProtectionSwitcher and
     * BrowserBlockingPolicy read it each time they evaluate.
     */
    public final void setBlockUnsupportedBrowsers(boolean enabled) {
        settingsStore.write(AntiphishingSettings.blockUnsupportedBrowsersSetting, enabled);
    }

    private Observable createActiveState() {
        // The StateCombiner passed here casts each pair of upstream values to ActivationState and
        // applies the OR rule in combineStates.
        return Observable.i(browserRepository.getLifecycle(), connectivityProvider.getLifecycle(), new StateCombiner(this))
                .v0(1)
                .T0();
    }

    private Single createActiveStateOnce() {
        // firstOrError gives the first value of the shared stream, or an error if that stream
        // completes without emitting.
        return getLifecycle()
                .firstOrError();
    }

    /**
     * Example: ACTIVE with NOT_ACTIVE gives ACTIVE. Any pair in which neither value is ACTIVE
     * gives NOT_ACTIVE.
     */
    public final ActivationState combineStates(ActivationState ok, ActivationState noks) {
        boolean accepted = ok == ActivationState.ACTIVE || noks == ActivationState.ACTIVE;
        return accepted ? ActivationState.ACTIVE : ActivationState.NOT_ACTIVE;
    }

    public final boolean isBlockUnsupportedBrowsers() {
        return (Boolean) settingsStore.get(AntiphishingSettings.blockUnsupportedBrowsersSetting);
    }

    /**
     * Adapts the untyped BiFunction to combineStates; the casts fail if an upstream emits
     * something other than an ActivationState.
     */
    private static final class StateCombiner implements BiFunction {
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
