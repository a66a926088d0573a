/*
 * Dagger factory supplying a RequestHandler. Each get() call resolves an EcpSender from the stored
 * provider, routes it through RequestModule.provideRequestDomain and null-checks the result.
 */
package account.request;

import app.request.EcpSender;

import com.quanorix.account.feature.request.domain.RequestHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestDomainFactory implements Factory<RequestHandler> {
    public final RequestModule module;
    public final Provider provider;

    public RequestDomainFactory(RequestModule requestModule, Provider ecpSenderProvider) {
        this.module = requestModule;
        this.provider = ecpSenderProvider;
    }

    public static RequestDomainFactory create(RequestModule requestModule, Provider<EcpSender> ecpSenderProvider) {
        return new RequestDomainFactory(requestModule, ecpSenderProvider);
    }

    public static RequestHandler provideRequestDomain(RequestModule requestModule, EcpSender ecpSender) {
        // RequestModule hands back the sender itself, so this handler is the same object the
        // EdfSenderFactory path returns for that sender; a null result throws instead of being
        // injected.
        return (RequestHandler) Preconditions.checkNotNullFromProvides(requestModule.provideRequestDomain(ecpSender));
    }

    @Override
    public RequestHandler get() {
        return provideRequestDomain(this.module, (EcpSender) this.provider.get());
    }
}
