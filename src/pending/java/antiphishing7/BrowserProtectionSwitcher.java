/*
 * Keeps exactly one of two features running. BrowserGuardFeature runs when the device admin policy
 * reports enabled and blocking unsupported browsers is on; otherwise AppStartBrowserHandler runs.
 * The choice is made again on each emission of the antiphishing state stream. Only the two flags
 * are read, not the emitted value. A switch deactivates the current feature before activating the
 * other.
 */
package antiphishing7;

import activation3.Activatable;

import app.feature.model.ActivationState;

import app.devicepolicy.DeviceAdminPolicy;

import dagger.Lazy;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

public final class BrowserProtectionSwitcher implements Activatable {
    public final Lazy unprotectedProvider;
    public final Lazy guardProvider;

    public final DeviceAdminPolicy settings;
    public final AntiphishingStateProvider stateProvider;

    /**
     * Starts disposed, so deactivate before activate only clears activeFeature.
     */
    public Disposable subscription;

    /**
     * Null while nothing runs; it is set only after the new feature's activate has returned.
     */
    public Activatable activeFeature;

    public BrowserProtectionSwitcher(
            Lazy unprotectedProvider,
            Lazy guardProvider,
            DeviceAdminPolicy settings,
            AntiphishingStateProvider stateProvider) {
        this.unprotectedProvider = Objects.requireNonNull(unprotectedProvider);
        this.guardProvider = Objects.requireNonNull(guardProvider);
        this.settings = Objects.requireNonNull(settings);
        this.stateProvider = Objects.requireNonNull(stateProvider);

        subscription = Disposable.disposed();
    }

    @Override
    public void activate() {
        subscription = stateProvider.getLifecycle()
                .subscribe(activationState -> reevaluate((ActivationState) activationState));
    }

    private void reevaluate(ActivationState activationState) {
        switchFeature();
    }

    public final void switchFeature() {
        if (settings.isEnabled2() && stateProvider.isBlockUnsupportedBrowsers()) {
            // Does nothing when the guard is already running, so repeated emissions do not restart
            // it.
            if (activeFeature == null || !(activeFeature instanceof BrowserGuardFeature)) {
                if (activeFeature != null) {
                    activeFeature.deactivate();
                }

                // The Lazy returns the same instance on every get, so a feature that is dropped
                // and later chosen again is the same object, activated once more.
                Activatable feature = (Activatable) guardProvider.get();
                feature.activate();
                activeFeature = feature;
            }

            return;
        }

        // Runs when either flag is off, so any emission while the handler is already active leaves
        // it untouched.
        if (activeFeature == null || !(activeFeature instanceof AppStartBrowserHandler)) {
            if (activeFeature != null) {
                activeFeature.deactivate();
            }

            Activatable feature = (Activatable) unprotectedProvider.get();
            feature.activate();
            activeFeature = feature;
        }
    }

    @Override
    public void deactivate() {
        // Disposing first stops further emissions from switching features during teardown.
        subscription.dispose();

        if (activeFeature != null) {
            activeFeature.deactivate();
        }

        activeFeature = null;
    }
}
