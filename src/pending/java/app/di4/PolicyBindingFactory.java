/*
 * Dagger factory typed as PolicyContract that keeps just a provider of SubscriptionSetCommand.
 * Every get() asks that provider for a SubscriptionSetCommand and then passes it to the static
 * provide with a null module.
 */
package app.di4;

import app.consent3.SubscriptionSetCommand;
import app.pipeline2.PolicyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PolicyBindingFactory implements Factory<PolicyContract> {
    public final Provider<SubscriptionSetCommand> providerProvider;

    /**
     * The IntentResolver parameter is not kept; the factory holds nothing but the provider.
     */
    public PolicyBindingFactory(IntentResolver module,
            Provider<SubscriptionSetCommand> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public PolicyContract get() {
        // The SubscriptionSetCommand is requested first, so its construction, including any
        // exception it throws, happens before provide is entered.
        return provide(null, providerProvider.get());
    }

    public static PolicyBindingFactory create(IntentResolver module,
            Provider<SubscriptionSetCommand> providerProvider) {
        return new PolicyBindingFactory(module, providerProvider);
    }

    public static PolicyContract provide(IntentResolver instance,
            SubscriptionSetCommand provider) {
        // Always throws NullPointerException; get() supplies no module instance.
        throw null;
    }
}
