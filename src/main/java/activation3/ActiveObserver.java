/*
 * Starts a lazily fetched Startable once a state source reports ACTIVE. Nothing listens until
 * subscribe is called, and the Startable is not fetched before an ACTIVE value arrives. The
 * one-argument constructor uses ActiveStateHolder's source, whose Single always emits ACTIVE, so
 * subscribing starts the Startable at once.
 */
package activation3;

import static java.util.Objects.requireNonNull;

import org.jetbrains.annotations.NotNull;

import app.feature.model.ActivationState;

public final class ActiveObserver {
    public final StateSource state;

    public final dagger.Lazy startableProvider;

    public ActiveObserver(@NotNull StateSource activationStateSource, @NotNull dagger.Lazy startableProvider) {
        this.state = requireNonNull(activationStateSource);
        this.startableProvider = requireNonNull(startableProvider);
    }

    public void subscribe() {
        this.state.getState().subscribe(activationState -> onStateChanged(activationState));
    }

    private void onStateChanged(@NotNull ActivationState activationState) {
        if (activationState == ActivationState.ACTIVE) {
            ((Startable) this.startableProvider.get()).start();
        }
    }

    // Uses the always-active state source.
    public ActiveObserver(@NotNull dagger.Lazy startableProvider) {
        this(ActiveStateHolder.DEFAULT_FACTORY.get(), startableProvider);
    }
}
