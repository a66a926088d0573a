/*
 * Dagger factory typed as PolicyContract that holds only a provider of ConsentDialogAction. Each
 * get() first requests a ConsentDialogAction from that provider and then enters the static provide
 * with no module instance.
 */
package app.di4;

import app.consent3.ConsentDialogAction;
import app.pipeline2.PolicyContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyModuleFactory implements Factory<PolicyContract> {
    public final Provider<ConsentDialogAction> providerProvider;

    /**
     * The IntentResolver argument is accepted but not stored; no field refers to it.
     */
    public EmptyModuleFactory(IntentResolver module,
            Provider<ConsentDialogAction> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public PolicyContract get() {
        // The dependency is resolved before provide runs, so any failure while building a
        // ConsentDialogAction surfaces here first.
        return provide(null, providerProvider.get());
    }

    public static EmptyModuleFactory create(IntentResolver module,
            Provider<ConsentDialogAction> providerProvider) {
        return new EmptyModuleFactory(module, providerProvider);
    }

    public static PolicyContract provide(IntentResolver instance, ConsentDialogAction provider) {
        // Always throws NullPointerException; get() supplies no module instance.
        throw null;
    }
}
