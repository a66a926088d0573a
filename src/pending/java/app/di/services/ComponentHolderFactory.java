package app.di.services;

import app.auth.flow.ComponentHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ComponentHolderFactory implements Factory<ComponentHolder> {
    public final ServiceGraph serviceGraph;

    public ComponentHolderFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static ComponentHolderFactory create(ServiceGraph serviceGraph) {
        return new ComponentHolderFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException when the graph returns null, so consumers never receive a null
     * holder.
     */
    public static ComponentHolder provideComponentHolder(ServiceGraph serviceGraph) {
        return (ComponentHolder) Preconditions.checkNotNullFromProvides(serviceGraph.getComponentHolder());
    }

    @Override // Provider
    public ComponentHolder get() {
        return provideComponentHolder(this.serviceGraph);
    }
}
