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
        // Any mode other than DEFAULT does nothing, and the providers are never queried.
        if (mode == ApplicationLaunchMode.DEFAULT) {
            final Object o = this.observersProvider.get();
            final Iterable iterable = (Iterable) o;
            // Observers subscribe before activators start observing. Elements are cast, so a wrong
            // element type throws ClassCastException.
            for (Object o1 : iterable) {
                final ActiveObserver it = (ActiveObserver) o1;
                it.subscribe();
            }
            final Object o2 = this.activatablesProvider.get();
            final Iterable iterable2 = (Iterable) o2;
            for (Object o3 : iterable2) {
                final ScreenActivator it2 = (ScreenActivator) o3;
                it2.observeState();
            }
        }
    }

}
