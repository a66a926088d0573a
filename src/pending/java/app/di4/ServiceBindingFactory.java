package app.di4;

import app.collections.ListSource;
import app.details.DetailsPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory: every get() resolves a new DetailsPresenter and passes it to
 * ServicesModule.bindLogger. This class caches nothing between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceBindingFactory implements Factory<ListSource> {
    public final Provider<DetailsPresenter> providerProvider;

    public final ServicesModule module;

    public ServiceBindingFactory(ServicesModule module, Provider<DetailsPresenter> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ListSource get() {
        return provide(module, providerProvider.get());
    }

    public static ServiceBindingFactory create(ServicesModule module,
                                               Provider<DetailsPresenter> providerProvider) {
        return new ServiceBindingFactory(module, providerProvider);
    }

    /**
     * Can be called without a factory instance when the module and a resolved presenter are
     * already at hand.
     */
    public static ListSource provide(ServicesModule instance, DetailsPresenter provider) {
        return Preconditions.checkNotNullFromProvides(instance.bindLogger(provider));
    }
}
