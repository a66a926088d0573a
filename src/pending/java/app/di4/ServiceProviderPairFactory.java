package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dna.report.remote.DnaReportDataSource;
import dna.report.remote.DnaReportRepository;

/**
 * Binds DnaReportDataSource by passing a DnaReportRepository to ServicesModule.bindFilter. The
 * repository is requested from its provider on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceProviderPairFactory implements Factory<DnaReportDataSource> {
    public final Provider<DnaReportRepository> providerProvider;

    public final ServicesModule module;

    public ServiceProviderPairFactory(ServicesModule module,
            Provider<DnaReportRepository> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DnaReportDataSource get() {
        return provide(module, providerProvider.get());
    }

    public static ServiceProviderPairFactory create(ServicesModule module,
            Provider<DnaReportRepository> providerProvider) {
        return new ServiceProviderPairFactory(module, providerProvider);
    }

    /**
     * Static form for callers that already hold the module and a resolved repository.
     */
    public static DnaReportDataSource provide(ServicesModule instance, DnaReportRepository provider) {
        return Preconditions.checkNotNullFromProvides(instance.bindFilter(provider));
    }
}
