package app.di.services;

import app.auth.flow.ConnectFlowUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ConnectFlowUseCaseFactory implements Factory<ConnectFlowUseCase> {
    public final ServiceGraph serviceGraph;

    public ConnectFlowUseCaseFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static ConnectFlowUseCaseFactory create(ServiceGraph serviceGraph) {
        return new ConnectFlowUseCaseFactory(serviceGraph);
    }

    /**
     * A null from the graph getter is rejected with NullPointerException instead of being passed
     * to the consumer.
     */
    public static ConnectFlowUseCase provideConnectFlowUseCase(ServiceGraph serviceGraph) {
        return (ConnectFlowUseCase) Preconditions.checkNotNullFromProvides(serviceGraph.getConnectFlowUseCase());
    }

    @Override // Provider
    public ConnectFlowUseCase get() {
        return provideConnectFlowUseCase(this.serviceGraph);
    }
}
