/*
 * Dagger factory for CacheHolder that resolves a StatsFlowSource right away on each get() but
 * defers the ProviderSource. The ProviderSource provider is wrapped in DoubleCheck.lazy, so no
 * ProviderSource is built until CacheHolder first calls get() on the Lazy. After that, the Lazy
 * returns the same instance on later calls.
 */
package app.di4;

import app.feature.model.CacheHolder;
import app.providers.ProviderSource;
import app.stats2.StatsFlowSource;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a CacheHolder through SystemModule.createFromParams, which passes both inputs to
 * CacheHolder in reversed order, ProviderSource first.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderTripleFactory implements Factory<CacheHolder> {
    public final Provider<StatsFlowSource> firstProvider;

    public final Provider<ProviderSource> secondProvider;

    public final SystemModule module;

    public ProviderTripleFactory(SystemModule module, Provider<StatsFlowSource> firstProvider,
                                 Provider<ProviderSource> secondProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public CacheHolder get() {
        // A new Lazy is made per get(), so the one-time caching holds per CacheHolder, not across
        // CacheHolders; two CacheHolders can each trigger their own ProviderSource.
        return provide(module, firstProvider.get(), DoubleCheck.lazy(secondProvider));
    }

    public static ProviderTripleFactory create(SystemModule module,
                                               Provider<StatsFlowSource> firstProvider,
                                               Provider<ProviderSource> secondProvider) {
        return new ProviderTripleFactory(module, firstProvider, secondProvider);
    }

    public static CacheHolder provide(SystemModule instance, StatsFlowSource firstProvider,
                                      Lazy<ProviderSource> secondProvider) {
        // A null from createFromParams is rethrown as NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.createFromParams(firstProvider, secondProvider));
    }
}
