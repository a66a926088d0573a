package app.di.services;

import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AssociationServiceFactory implements Factory<PreAssociationEmailResolver> {
    public final ServiceGraph serviceGraph;

    public AssociationServiceFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static AssociationServiceFactory create(ServiceGraph serviceGraph) {
        return new AssociationServiceFactory(serviceGraph);
    }

    /**
     * Goes through getAssociationService, whose name differs from its type. A null result throws
     * NullPointerException here.
     */
    public static PreAssociationEmailResolver provideAssociationService(ServiceGraph serviceGraph) {
        return (PreAssociationEmailResolver) Preconditions.checkNotNullFromProvides(serviceGraph.getAssociationService());
    }

    @Override // Provider
    public PreAssociationEmailResolver get() {
        return provideAssociationService(this.serviceGraph);
    }
}
