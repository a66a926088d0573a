package app.di.services;

import app.crypto.signing.SignatureParams;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SignatureParamsFactory implements Factory<SignatureParams> {
    public final ServiceGraph serviceGraph;

    public SignatureParamsFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static SignatureParamsFactory create(ServiceGraph serviceGraph) {
        return new SignatureParamsFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException if the graph's getter returns null, because a provided value
     * must not be null.
     */
    public static SignatureParams provideSignatureParams(ServiceGraph serviceGraph) {
        return (SignatureParams) Preconditions.checkNotNullFromProvides(serviceGraph.getSignatureParams());
    }

    @Override // Provider
    public SignatureParams get() {
        return provideSignatureParams(this.serviceGraph);
    }
}
