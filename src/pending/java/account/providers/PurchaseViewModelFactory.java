/*
 * Dagger factory that builds PurchaseViewModel from two providers, one for the ActivationHandler
 * state delegate and one for the PurchaseNavigator event delegate. get asks both providers for
 * values at call time and passes them to newInstance.
 */
package account.providers;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import purchase.PurchaseNavigator;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PurchaseViewModelFactory implements Factory<PurchaseViewModel> {
    public PurchaseViewModelFactory(Provider<ActivationHandler> stateProvider, Provider<PurchaseNavigator> eventProvider) {
        this.stateProvider = stateProvider;
        this.eventProvider = eventProvider;
    }

    public final Provider<ActivationHandler> stateProvider;
    public final Provider<PurchaseNavigator> eventProvider;

    @Override
    public PurchaseViewModel get() {
        // Each call constructs a new PurchaseViewModel; whether the delegates are shared depends
        // on the providers' scoping.
        return newInstance(this.stateProvider.get(), this.eventProvider.get());
    }

    public static PurchaseViewModelFactory create(Provider<ActivationHandler> stateProvider, Provider<PurchaseNavigator> eventProvider) {
        return new PurchaseViewModelFactory(stateProvider, eventProvider);
    }

    /**
     * Builds the view model directly from delegates already in hand, in the same order get uses.
     */
    public static PurchaseViewModel newInstance(ActivationHandler stateDelegate, PurchaseNavigator eventDelegate) {
        return new PurchaseViewModel(stateDelegate, eventDelegate);
    }
}
