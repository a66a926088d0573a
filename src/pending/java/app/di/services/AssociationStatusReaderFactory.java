package app.di.services;

import app.association4.AssociationStatusReader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AssociationStatusReaderFactory implements Factory<AssociationStatusReader> {
    public final ServiceGraph serviceGraph;

    public AssociationStatusReaderFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static AssociationStatusReaderFactory create(ServiceGraph serviceGraph) {
        return new AssociationStatusReaderFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException if the graph's getter returns null, because a provided value
     * must not be null.
     */
    public static AssociationStatusReader provideAssociationStatusReader(ServiceGraph serviceGraph) {
        return (AssociationStatusReader) Preconditions.checkNotNullFromProvides(serviceGraph.getAssociationStatusReader());
    }

    @Override // Provider
    public AssociationStatusReader get() {
        return provideAssociationStatusReader(this.serviceGraph);
    }
}
