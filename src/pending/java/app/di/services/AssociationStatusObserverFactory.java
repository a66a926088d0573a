package app.di.services;

import app.association4.AssociationStatusObserver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AssociationStatusObserverFactory implements Factory<AssociationStatusObserver> {
    public final ServiceGraph serviceGraph;

    public AssociationStatusObserverFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static AssociationStatusObserverFactory create(ServiceGraph serviceGraph) {
        return new AssociationStatusObserverFactory(serviceGraph);
    }

    /**
     * A null from the graph getter is rejected with NullPointerException here, instead of
     * surfacing later in a consumer.
     */
    public static AssociationStatusObserver provideAssociationStatusObserver(ServiceGraph serviceGraph) {
        return (AssociationStatusObserver) Preconditions.checkNotNullFromProvides(serviceGraph.getAssociationStatusObserver());
    }

    @Override // Provider
    public AssociationStatusObserver get() {
        return provideAssociationStatusObserver(this.serviceGraph);
    }
}
