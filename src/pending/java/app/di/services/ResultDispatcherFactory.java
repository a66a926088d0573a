package app.di.services;

import app.auth.flow.ResultDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ResultDispatcherFactory implements Factory<ResultDispatcher> {
    public final ServiceGraph serviceGraph;

    public ResultDispatcherFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static ResultDispatcherFactory create(ServiceGraph serviceGraph) {
        return new ResultDispatcherFactory(serviceGraph);
    }

    /**
     * A null from the graph getter is turned into a NullPointerException here, so consumers never
     * see null.
     */
    public static ResultDispatcher provideResultDispatcher(ServiceGraph serviceGraph) {
        return (ResultDispatcher) Preconditions.checkNotNullFromProvides(serviceGraph.getResultDispatcher());
    }

    @Override // Provider
    public ResultDispatcher get() {
        return provideResultDispatcher(this.serviceGraph);
    }
}
