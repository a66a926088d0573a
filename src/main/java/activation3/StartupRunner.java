/*
 * Sets up activation at launch, and only when the mode is ApplicationLaunchMode.DEFAULT. Every
 * ActiveObserver is subscribed first, then every ScreenActivator begins observing its scope. Both
 * sets arrive as dagger.Lazy, so they are built only when runStartup reaches them and never in
 * other modes.
 */
package activation3;

import static java.util.Objects.requireNonNull;

import org.jetbrains.annotations.NotNull;

import com.quanorix.framework.initialization.ApplicationLaunchMode;

public final class StartupRunner {

    @NotNull
    public final ApplicationLaunchMode mode;
    @NotNull
    public final dagger.Lazy observersProvider;
    @NotNull
    public final dagger.Lazy activatablesProvider;

    public StartupRunner(@NotNull ApplicationLaunchMode mode,
            @NotNull dagger.Lazy observersProvider,
            @NotNull dagger.Lazy activatablesProvider) {
        this.mode = requireNonNull(mode);
        this.observersProvider = requireNonNull(observersProvider);
        this.activatablesProvider = requireNonNull(activatablesProvider);
    }

    public void runStartup() {
        if (mode == ApplicationLaunchMode.DEFAULT) {
            // The Lazy results are cast to raw Iterable and each element to its expected type, so
            // an element of another type fails here with ClassCastException.
            final Iterable iterable = (Iterable) this.observersProvider.get();
            for (Object observer : iterable) {
                ((ActiveObserver) observer).subscribe();
            }
            final Iterable iterable2 = (Iterable) this.activatablesProvider.get();
            for (Object activator : iterable2) {
                ((ScreenActivator) activator).observeState();
            }
        }
    }

}
