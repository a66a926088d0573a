/*
 * Builds StartupRunner objects from three providers: the launch mode, the ActiveObserver set and
 * the ScreenActivator set. create keeps the typed providers in raw fields, and get turns them into
 * arguments for newInstance, which only calls the constructor and can also be used directly with
 * ready values.
 */
package activation3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import com.quanorix.framework.initialization.ApplicationLaunchMode;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class StartupRunner_Factory implements Factory<StartupRunner> {
    public final Provider modeProvider;

    public final Provider observersProvider;

    public final Provider activatablesProvider;

    // Providers are stored without null checks, so a null one is not rejected here.
    public StartupRunner_Factory(Provider modeProvider,
            Provider observersProvider,
            Provider activatablesProvider) {
        this.modeProvider = modeProvider;
        this.observersProvider = observersProvider;
        this.activatablesProvider = activatablesProvider;
    }

    // Each call builds a new StartupRunner. The mode is fetched and cast now; the two sets are
    // passed on through DoubleCheck.lazy and fetched only when runStartup runs.
    @Override
    public StartupRunner get() {
        // DoubleCheck.lazy wraps each set provider anew on every call, so each runner caches its
        // own first fetch of each set.
        return newInstance((ApplicationLaunchMode) modeProvider.get(), DoubleCheck.lazy(observersProvider), DoubleCheck.lazy(activatablesProvider));
    }

    public static StartupRunner_Factory create(Provider<ApplicationLaunchMode> modeProvider,
            Provider<Set<ActiveObserver>> observersProvider,
            Provider<Set<ScreenActivator>> activatablesProvider) {
        return new StartupRunner_Factory(modeProvider, observersProvider, activatablesProvider);
    }

    // Lets callers skip the providers and pass the mode and both Lazy sets directly.
    public static StartupRunner newInstance(ApplicationLaunchMode mode, dagger.Lazy observersProvider,
            dagger.Lazy activatablesProvider) {
        return new StartupRunner(mode, observersProvider, activatablesProvider);
    }
}
