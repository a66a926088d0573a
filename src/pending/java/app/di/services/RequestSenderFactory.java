package app.di.services;

import account.sync2.RequestSender;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RequestSenderFactory implements Factory<RequestSender> {
    public final ServiceGraph serviceGraph;

    public RequestSenderFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static RequestSenderFactory create(ServiceGraph serviceGraph) {
        return new RequestSenderFactory(serviceGraph);
    }

    /**
     * A null from the graph getter is rejected with NullPointerException here, not at the point of
     * use.
     */
    public static RequestSender provideRequestSender(ServiceGraph serviceGraph) {
        return (RequestSender) Preconditions.checkNotNullFromProvides(serviceGraph.getRequestSender());
    }

    @Override // Provider
    public RequestSender get() {
        return provideRequestSender(this.serviceGraph);
    }
}
