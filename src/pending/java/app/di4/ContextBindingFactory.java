/*
 * Builds a CacheHolder whose PeriodicCleanupScheduler dependency is deferred. get() wraps the
 * scheduler provider in a fresh DoubleCheck.lazy and passes that Lazy to the static provide, which
 * forwards it to ProvidersModule2.provideClientFromBuilder.
 */
package app.di4;

import app.feature.model.CacheHolder;
import app.cleanup.PeriodicCleanupScheduler;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * There is no module field because provide delegates to the static
 * ProvidersModule2.provideClientFromBuilder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextBindingFactory implements Factory<CacheHolder> {
    public final Provider<PeriodicCleanupScheduler> providerProvider;

    public ContextBindingFactory(Provider<PeriodicCleanupScheduler> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public CacheHolder get() {
        // get() never calls providerProvider.get() itself; the scheduler reaches provide typed as
        // a Lazy.
        return provide(DoubleCheck.lazy(providerProvider));
    }

    public static ContextBindingFactory create(
            Provider<PeriodicCleanupScheduler> providerProvider) {
        return new ContextBindingFactory(providerProvider);
    }

    /**
     * DoubleCheck.lazy calls providerProvider.get() at most once, on the Lazy's first get(), then
     * returns that cached scheduler. Each factory get() creates a new Lazy, so two CacheHolders do
     * not share that cache.
     */
    public static CacheHolder provide(Lazy<PeriodicCleanupScheduler> instances) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule2.provideClientFromBuilder(instances));
    }
}
