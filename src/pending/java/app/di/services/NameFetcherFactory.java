package app.di.services;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import device.info.NameFetcher;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class NameFetcherFactory implements Factory<NameFetcher> {
    public final ServiceGraph serviceGraph;

    public NameFetcherFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static NameFetcherFactory create(ServiceGraph serviceGraph) {
        return new NameFetcherFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException when the graph returns null, so a null fetcher never reaches a
     * consumer.
     */
    public static NameFetcher provideNameFetcher(ServiceGraph serviceGraph) {
        return (NameFetcher) Preconditions.checkNotNullFromProvides(serviceGraph.getNameFetcher());
    }

    @Override // Provider
    public NameFetcher get() {
        return provideNameFetcher(this.serviceGraph);
    }
}
