/*
 * Dagger factory typed as PolicyContract with a provider of TelemetryToggleAction as its only
 * field. Each get() obtains a TelemetryToggleAction from that provider and then calls the static
 * provide, passing no module instance.
 */
package app.di4;

import app.consent3.TelemetryToggleAction;
import app.pipeline2.PolicyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecurityBindingFactory implements Factory<PolicyContract> {
    public final Provider<TelemetryToggleAction> providerProvider;

    /**
     * The IntentResolver argument is not retained by any field.
     */
    public SecurityBindingFactory(IntentResolver module,
            Provider<TelemetryToggleAction> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public PolicyContract get() {
        // The TelemetryToggleAction is resolved ahead of provide, so its construction, and any
        // failure in it, happens first.
        return provide(null, providerProvider.get());
    }

    public static SecurityBindingFactory create(IntentResolver module,
            Provider<TelemetryToggleAction> providerProvider) {
        return new SecurityBindingFactory(module, providerProvider);
    }

    public static PolicyContract provide(IntentResolver instance,
            TelemetryToggleAction provider) {
        // Always throws NullPointerException; get() supplies no module instance.
        throw null;
    }
}
