/*
 * Dagger factory for DnaReportSource with no caching of its own: each get() goes through the
 * static provide, which calls bindDnaReportSource on the held module. Whether the repository
 * instance is shared between calls depends only on the provider passed in.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dna.report.remote.DnaReportSource;
import dna.report.remote.DnaReportRepository;

/**
 * Binds DnaReportSource by passing a DnaReportRepository to DorleNorModule.bindDnaReportSource. The
 * repository is requested from its provider on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceProviderPairFactory implements Factory<DnaReportSource> {
    public final Provider<DnaReportRepository> providerProvider;

    public final DorleNorModule module;

    public ServiceProviderPairFactory(DorleNorModule module,
            Provider<DnaReportRepository> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DnaReportSource get() {
        return provide(module, providerProvider.get());
    }

    public static ServiceProviderPairFactory create(DorleNorModule module,
            Provider<DnaReportRepository> providerProvider) {
        return new ServiceProviderPairFactory(module, providerProvider);
    }

    public static DnaReportSource provide(DorleNorModule instance, DnaReportRepository provider) {
        // checkNotNullFromProvides rethrows a null module result as NullPointerException rather
        // than returning it.
        return Preconditions.checkNotNullFromProvides(instance.bindDnaReportSource(provider));
    }
}
