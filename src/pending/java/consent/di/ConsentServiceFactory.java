/*
 * Dagger factory for the consent service binding. get obtains a ToggleHandler from its provider
 * and passes it to ConsentModule.provideConsentService, which returns the same object as a
 * PolicyContract. proxyProvide sends the result through checkNotNullFromProvides, so a null fails
 * at injection time rather than later. Nothing is cached, so each get asks the provider again.
 */
package consent.di;

import app.pipeline2.PolicyContract;
import app.toggle.ToggleHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsentServiceFactory
implements Factory<PolicyContract> {
    public final Provider provider;
    public final ConsentModule module;

    public ConsentServiceFactory(ConsentModule consentModule, Provider toggleHandlerProvider) {
        this.module = consentModule;
        this.provider = toggleHandlerProvider;
    }

    public static ConsentServiceFactory create(ConsentModule consentModule, Provider<ToggleHandler> toggleHandlerProvider) {
        ConsentServiceFactory consentServiceFactory = new ConsentServiceFactory(consentModule, toggleHandlerProvider);
        return consentServiceFactory;
    }

    public static PolicyContract proxyProvide(ConsentModule module, ToggleHandler toggleHandler) {
        return (PolicyContract) Preconditions.checkNotNullFromProvides(module.provideConsentService(toggleHandler));
    }

    @Override
    public PolicyContract get() {
        return ConsentServiceFactory.proxyProvide(this.module, (ToggleHandler) this.provider.get());
    }
}
