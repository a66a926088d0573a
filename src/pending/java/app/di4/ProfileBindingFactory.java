/*
 * Dagger factory typed as PolicyContract whose single field is a provider of
 * DataSharingToggleAction. Each get() takes a DataSharingToggleAction from that provider and then
 * calls the static provide with no module instance.
 */
package app.di4;

import app.consent3.DataSharingToggleAction;
import app.pipeline2.PolicyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileBindingFactory implements Factory<PolicyContract> {
    public final Provider<DataSharingToggleAction> providerProvider;

    /**
     * The IntentResolver argument goes unstored; the provider is the only retained state.
     */
    public ProfileBindingFactory(IntentResolver module,
            Provider<DataSharingToggleAction> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public PolicyContract get() {
        // Resolving the DataSharingToggleAction comes first, so any error while creating it is
        // raised before provide runs.
        return provide(null, providerProvider.get());
    }

    public static ProfileBindingFactory create(IntentResolver module,
            Provider<DataSharingToggleAction> providerProvider) {
        return new ProfileBindingFactory(module, providerProvider);
    }

    public static PolicyContract provide(IntentResolver instance,
            DataSharingToggleAction provider) {
        // Always throws NullPointerException; get() supplies no module instance.
        throw null;
    }
}
