/*
 * Ties one Activatable to a scope's lifecycle. observeState subscribes on the Android main thread,
 * activating on ACTIVE and deactivating on any other state. activate asks the provider for an
 * instance only while none is held, and deactivate drops it, so the next ACTIVE asks the provider
 * again.
 */
package activation3;

import static java.util.Objects.requireNonNull;

import java.util.Objects;

import app.feature.model.ActivationState;

public class ScreenActivator {

    public final ScopeProvider scope;
    public final javax.inject.Provider activatableProvider;
    public Activatable activatable;

    public ScreenActivator(ScopeProvider scope,
            javax.inject.Provider activatableProvider) {
        this.scope = requireNonNull(scope);
        this.activatableProvider = activatableProvider;
    }

    public void observeState() {
        scope.getLifecycle()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(activationState -> {
                    if (Objects.equals(activationState, ActivationState.ACTIVE)) {
                        activate();
                    } else {
                        deactivate();
                    }
                });
    }

    public final void activate() {
        // Example: ACTIVE, ACTIVE, then another state calls the provider and activate once each,
        // then deactivate once.
        if (activatable == null) {
            final Activatable activatable = (Activatable) activatableProvider.get();
            activatable.activate();
            // The instance is stored only after activate returns, so if activate throws nothing is
            // held and a later ACTIVE tries again.
            this.activatable = activatable;
        }
    }

    public final void deactivate() {
        if (this.activatable != null) {
            this.activatable.deactivate();
        }
        this.activatable = null;
    }

}
