package app.di.services;

import app.association4.AssociationIdFetcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AssociationIdFetcherFactory implements Factory<AssociationIdFetcher> {
    public final ServiceGraph serviceGraph;

    public AssociationIdFetcherFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static AssociationIdFetcherFactory create(ServiceGraph serviceGraph) {
        return new AssociationIdFetcherFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException when the graph returns null, so a consumer never gets a null
     * fetcher.
     */
    public static AssociationIdFetcher provideAssociationIdFetcher(ServiceGraph serviceGraph) {
        return (AssociationIdFetcher) Preconditions.checkNotNullFromProvides(serviceGraph.getAssociationIdFetcher());
    }

    @Override // Provider
    public AssociationIdFetcher get() {
        return provideAssociationIdFetcher(this.serviceGraph);
    }
}
