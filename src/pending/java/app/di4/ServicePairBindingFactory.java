/*
 * Dagger factory that resolves a ProtectionStateProvider on each get() but hands the
 * DetailsPresenter provider over unresolved. The module method thus controls whether a
 * DetailsPresenter is ever created and how often, since each call it makes on the provider goes
 * back to that provider.
 */
package app.di4;

import activation3.ScreenActivator;
import app.antivirus.state.ProtectionStateProvider;
import app.details.DetailsPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a ScreenActivator from two dependencies through DorleNorModule.provideDorleNorReportActivator.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicePairBindingFactory implements Factory<ScreenActivator> {
    public final Provider<ProtectionStateProvider> firstProvider;

    public final Provider<DetailsPresenter> secondProvider;

    public final DorleNorModule module;

    public ServicePairBindingFactory(DorleNorModule module,
                                     Provider<ProtectionStateProvider> firstProvider,
                                     Provider<DetailsPresenter> secondProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ScreenActivator get() {
        // Passing secondProvider rather than secondProvider.get() defers DetailsPresenter creation
        // and avoids building one when the activator never asks for it.
        return provide(module, firstProvider.get(), secondProvider);
    }

    public static ServicePairBindingFactory create(DorleNorModule module,
                                                   Provider<ProtectionStateProvider> firstProvider,
                                                   Provider<DetailsPresenter> secondProvider) {
        return new ServicePairBindingFactory(module, firstProvider, secondProvider);
    }

    public static ScreenActivator provide(DorleNorModule instance,
                                          ProtectionStateProvider firstProvider,
                                          javax.inject.Provider secondProvider) {
        // A null activator from the module method is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideDorleNorReportActivator(firstProvider, secondProvider));
    }
}
