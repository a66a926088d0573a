/*
 * Dagger factory that builds an ActivationViewModel2 from eight providers. The constructor stores
 * them, get reads each one once per call in letter order A through H, and newInstance hands the
 * values to the ActivationViewModel2 constructor in that same position.
 */
package app.login;

import app.analytics.KeyProvider;
import app.association4.AssociationStatusReader;
import app.auth.flow.Resolver;
import app.billing.PurchaseRepository;
import accountsettings.SettingsPair;
import app.purchase.DeviceStore;
import app.purchase.PurchaseStore;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AccountViewModelFactoryB implements Factory<ActivationViewModel2> {
  /**
   * Providers map to constructor parameters by position: providerA feeds accountSource, providerB
   * the Resolver deviceNameSource, providerC deviceStore and providerD purchaseRepository.
   */
  public final Provider<AssociationStatusReader> providerA;

  public final Provider<Resolver> providerB;

  public final Provider<DeviceStore> providerC;

  public final Provider<PurchaseRepository> providerD;

  /**
   * providerE feeds purchaseStore, providerF the SettingsPair settings, providerG the KeyProvider
   * analytics and providerH the ActivationHandler delegate.
   */
  public final Provider<PurchaseStore> providerE;

  public final Provider<SettingsPair> providerF;

  public final Provider<KeyProvider> providerG;

  public final Provider<ActivationHandler> providerH;

  public AccountViewModelFactoryB(Provider<AssociationStatusReader> providerA,
      Provider<Resolver> providerB, Provider<DeviceStore> providerC,
      Provider<PurchaseRepository> providerD, Provider<PurchaseStore> providerE,
      Provider<SettingsPair> providerF, Provider<KeyProvider> providerG,
      Provider<ActivationHandler> providerH) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
    this.providerF = providerF;
    this.providerG = providerG;
    this.providerH = providerH;
  }

  @Override
  public ActivationViewModel2 get() {
    // Every call asks all eight providers for a value again and returns a new
    // ActivationViewModel2; nothing is cached here.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get());
  }

  public static AccountViewModelFactoryB create(Provider<AssociationStatusReader> providerA,
      Provider<Resolver> providerB, Provider<DeviceStore> providerC,
      Provider<PurchaseRepository> providerD, Provider<PurchaseStore> providerE,
      Provider<SettingsPair> providerF, Provider<KeyProvider> providerG,
      Provider<ActivationHandler> providerH) {
    // create only wraps the providers; no provider is read until get is called.
    return new AccountViewModelFactoryB(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH);
  }

  public static ActivationViewModel2 newInstance(AssociationStatusReader accountSource,
      Resolver deviceNameSource, DeviceStore deviceStore,
      PurchaseRepository purchaseRepository, PurchaseStore purchaseStore, SettingsPair settings,
      KeyProvider analytics, ActivationHandler delegate) {
    // Lets callers build the view model directly from resolved values, bypassing providers.
    return new ActivationViewModel2(accountSource, deviceNameSource, deviceStore, purchaseRepository, purchaseStore, settings, analytics, delegate);
  }
}
