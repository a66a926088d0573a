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
 * Binds NameSource by passing a SetProvider to ServicesModule.bindUploader. A SetProvider is
 * requested from its provider on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderPairFactory implements Factory<NameSource> {
    public final Provider<SetProvider> providerProvider;

    public final ServicesModule module;

    public ProviderPairFactory(ServicesModule module, Provider<SetProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public NameSource get() {
        return provide(module, providerProvider.get());
    }

    public static ProviderPairFactory create(ServicesModule module,
                                             Provider<SetProvider> providerProvider) {
        return new ProviderPairFactory(module, providerProvider);
    }

    /**
     * Static form for callers that already hold the module and a SetProvider.
     */
    public static NameSource provide(ServicesModule instance, SetProvider provider) {
        return Preconditions.checkNotNullFromProvides(instance.bindUploader(provider));
    }
}
