/*
 * Dagger factory typed as PolicyContract holding a single provider of SubscriptionClearCommand.
 * Each get() resolves a SubscriptionClearCommand from that provider and then hands it to the
 * static provide, supplying no module instance.
 */
package app.di4;

import app.consent3.SubscriptionClearCommand;
import app.pipeline2.PolicyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferenceBindingFactory implements Factory<PolicyContract> {
    public final Provider<SubscriptionClearCommand> providerProvider;

    /**
     * The IntentResolver argument is dropped here; only the provider is stored in a field.
     */
    public PreferenceBindingFactory(IntentResolver module,
            Provider<SubscriptionClearCommand> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public PolicyContract get() {
        // The provider is queried before provide is called, so a SubscriptionClearCommand is
        // built, or fails to build, first.
        return provide(null, providerProvider.get());
    }

    public static PreferenceBindingFactory create(IntentResolver module,
            Provider<SubscriptionClearCommand> providerProvider) {
        return new PreferenceBindingFactory(module, providerProvider);
    }

    public static PolicyContract provide(IntentResolver instance,
            SubscriptionClearCommand provider) {
        // Always throws NullPointerException; get() supplies no module instance.
        throw null;
    }
}
