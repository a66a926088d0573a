/*
 * Dagger factory for ListSource that keeps the DorleNorModule and a DetailsPresenter provider. On
 * each get() it resolves a DetailsPresenter and returns what bindListSource makes of it. The
 * static provide does the same work for a caller that already holds both values.
 */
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
 * DorleNorModule.bindListSource. This class caches nothing between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceBindingFactory implements Factory<ListSource> {
    public final Provider<DetailsPresenter> providerProvider;

    public final DorleNorModule module;

    public ServiceBindingFactory(DorleNorModule module, Provider<DetailsPresenter> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ListSource get() {
        return provide(module, providerProvider.get());
    }

    public static ServiceBindingFactory create(DorleNorModule module,
                                               Provider<DetailsPresenter> providerProvider) {
        return new ServiceBindingFactory(module, providerProvider);
    }

    public static ListSource provide(DorleNorModule instance, DetailsPresenter provider) {
        // Throws NullPointerException when bindListSource returns null, so a ListSource from this
        // factory is never null.
        return Preconditions.checkNotNullFromProvides(instance.bindListSource(provider));
    }
}
