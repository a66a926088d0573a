/*
 * Unscoped Dagger factory for NameSource that holds the module and a SetProvider provider. On each
 * get() it resolves a SetProvider and returns bindNameSource's result unchanged apart from the
 * non-null check. The static create and provide let the same binding be built without going
 * through get().
 */
package app.di4;

import app.collections.NameSource;
import app.details.SetProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Binds NameSource by passing a SetProvider to DorleNorModule.bindNameSource. A SetProvider is
 * requested from its provider on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderPairFactory implements Factory<NameSource> {
    /**
     * Queried once per get(); whether it hands out the same SetProvider each time depends only on
     * the provider passed in.
     */
    public final Provider<SetProvider> providerProvider;

    public final DorleNorModule module;

    public ProviderPairFactory(DorleNorModule module, Provider<SetProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public NameSource get() {
        return provide(module, providerProvider.get());
    }

    public static ProviderPairFactory create(DorleNorModule module,
                                             Provider<SetProvider> providerProvider) {
        return new ProviderPairFactory(module, providerProvider);
    }

    public static NameSource provide(DorleNorModule instance, SetProvider provider) {
        // A null from bindNameSource becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.bindNameSource(provider));
    }
}
