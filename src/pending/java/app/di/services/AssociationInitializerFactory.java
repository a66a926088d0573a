package app.di.services;

import app.association4.AssociationInitializer;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AssociationInitializerFactory implements Factory<AssociationInitializer> {
    public final ServiceGraph serviceGraph;

    public AssociationInitializerFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static AssociationInitializerFactory create(ServiceGraph serviceGraph) {
        return new AssociationInitializerFactory(serviceGraph);
    }

    /**
     * A null from the graph getter throws NullPointerException here, because a provided value may
     * not be null.
     */
    public static AssociationInitializer provideAssociationInitializer(ServiceGraph serviceGraph) {
        return (AssociationInitializer) Preconditions.checkNotNullFromProvides(serviceGraph.getAssociationInitializer());
    }

    @Override // Provider
    public AssociationInitializer get() {
        return provideAssociationInitializer(this.serviceGraph);
    }
}
