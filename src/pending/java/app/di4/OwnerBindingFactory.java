/*
 * Dagger factory typed as PolicyContract whose only state is a provider of ConsentResetAction. On
 * each get() it obtains a ConsentResetAction from that provider and then calls the static provide
 * without a module instance.
 */
package app.di4;

import app.consent3.ConsentResetAction;
import app.pipeline2.PolicyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OwnerBindingFactory implements Factory<PolicyContract> {
    public final Provider<ConsentResetAction> providerProvider;

    /**
     * No field keeps the IntentResolver argument; only the provider is retained.
     */
    public OwnerBindingFactory(IntentResolver module,
            Provider<ConsentResetAction> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public PolicyContract get() {
        // providerProvider.get() runs before provide, so building the ConsentResetAction happens,
        // and can fail, ahead of provide.
        return provide(null, providerProvider.get());
    }

    public static OwnerBindingFactory create(IntentResolver module,
            Provider<ConsentResetAction> providerProvider) {
        return new OwnerBindingFactory(module, providerProvider);
    }

    public static PolicyContract provide(IntentResolver instance,
            ConsentResetAction provider) {
        // Always throws NullPointerException; get() supplies no module instance.
        throw null;
    }
}
