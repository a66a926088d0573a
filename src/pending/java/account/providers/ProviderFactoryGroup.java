/*
 * Dagger factory that assembles a SubscriptionViewModel from five providers: a sync trigger, a
 * status observer, license info, the subscription repository and the activation handler. Each get
 * call resolves all five in that order and constructs a new view model through provideInstance.
 * newInstance returns a new factory holding the providers without calling any of them.
 */
package account.providers;

import account.sync2.SyncTrigger;
import app.association4.AssociationStatusObserver;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import license.LicenseInfoProvider;
import subscription.SubscriptionRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProviderFactoryGroup implements Factory<SubscriptionViewModel> {
  public final Provider<SyncTrigger> providerA;

  public final Provider<AssociationStatusObserver> providerB;

  public final Provider<LicenseInfoProvider> providerC;

  public final Provider<SubscriptionRepository> providerD;

  public final Provider<ActivationHandler> providerE;

  public ProviderFactoryGroup(Provider<SyncTrigger> providerA,
      Provider<AssociationStatusObserver> providerB, Provider<LicenseInfoProvider> providerC,
      Provider<SubscriptionRepository> providerD, Provider<ActivationHandler> providerE) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
  }

  /**
   * All five values are resolved as arguments before provideInstance runs, so a provider that
   * throws aborts the call before any view model is built.
   */
  @Override
  public SubscriptionViewModel get() {
    return provideInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get());
  }

  public static ProviderFactoryGroup newInstance(Provider<SyncTrigger> providerA,
      Provider<AssociationStatusObserver> providerB, Provider<LicenseInfoProvider> providerC,
      Provider<SubscriptionRepository> providerD, Provider<ActivationHandler> providerE) {
    return new ProviderFactoryGroup(providerA, providerB, providerC, providerD, providerE);
  }

  /**
   * Constructor arguments are passed positionally and must follow SubscriptionViewModel's
   * parameter order.
   */
  public static SubscriptionViewModel provideInstance(SyncTrigger providerA,
      AssociationStatusObserver providerB, LicenseInfoProvider providerC,
      SubscriptionRepository providerD, ActivationHandler providerE) {
    return new SubscriptionViewModel(providerA, providerB, providerC, providerD, providerE);
  }
}
