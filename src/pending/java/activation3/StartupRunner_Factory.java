package activation3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.e_2;
import dagger.internal.f_2;
import dagger.internal.l_2;

import java.util.Set;

import startup.StartupMode;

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
public final class StartupRunner_Factory implements f_2<StartupRunner> {
    public final l_2 modeProvider;

    public final l_2 observersProvider;

    public final l_2 activatablesProvider;

    public StartupRunner_Factory(l_2 modeProvider,
            l_2 observersProvider,
            l_2 activatablesProvider) {
        this.modeProvider = modeProvider;
        this.observersProvider = observersProvider;
        this.activatablesProvider = activatablesProvider;
    }

    // Each call builds a new StartupRunner. The mode is fetched and cast now; the two sets are
    // passed on through e_2.b and fetched only when runStartup runs.
    @Override
    public StartupRunner get() {
        return newInstance((StartupMode) modeProvider.get(), e_2.b(observersProvider), e_2.b(activatablesProvider));
    }

    // The typed providers are stored untyped; the casts happen in get and runStartup.
    public static StartupRunner_Factory create(l_2<StartupMode> modeProvider,
            l_2<Set<ActiveObserver>> observersProvider,
            l_2<Set<ScreenActivator>> activatablesProvider) {
        return new StartupRunner_Factory(modeProvider, observersProvider, activatablesProvider);
    }

    public static StartupRunner newInstance(StartupMode mode, dagger.a_2 observersProvider,
            dagger.a_2 activatablesProvider) {
        return new StartupRunner(mode, observersProvider, activatablesProvider);
    }
}
