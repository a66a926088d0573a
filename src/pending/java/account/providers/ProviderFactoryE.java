/*
 * Dagger factory producing a fresh AccountViewModel2 for each get call. get resolves the settings
 * pair, key provider, status reader and activation handler providers in that order and feeds them
 * to provideInstance, which invokes the constructor directly; newInstance creates the factory
 * itself and resolves nothing.
 */
package account.providers;

import app.association4.AssociationStatusReader;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import keys.KeyProvider;
import accountsettings.SettingsPair;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProviderFactoryE implements Factory<AccountViewModel2> {
  public final Provider<SettingsPair> providerA;

  public final Provider<KeyProvider> providerB;

  public final Provider<AssociationStatusReader> providerC;

  public final Provider<ActivationHandler> providerD;

  public ProviderFactoryE(Provider<SettingsPair> providerA, Provider<KeyProvider> providerB,
      Provider<AssociationStatusReader> providerC, Provider<ActivationHandler> providerD) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
  }

  /**
   * No caching: repeated calls build separate view models, each from a new round of provider
   * lookups.
   */
  @Override
  public AccountViewModel2 get() {
    return provideInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get());
  }

  public static ProviderFactoryE newInstance(Provider<SettingsPair> providerA,
      Provider<KeyProvider> providerB, Provider<AssociationStatusReader> providerC,
      Provider<ActivationHandler> providerD) {
    return new ProviderFactoryE(providerA, providerB, providerC, providerD);
  }

  /**
   * Parameter order mirrors the AccountViewModel2 constructor; keep the two aligned when either
   * changes.
   */
  public static AccountViewModel2 provideInstance(SettingsPair providerA,
      KeyProvider providerB, AssociationStatusReader providerC, ActivationHandler providerD) {
    return new AccountViewModel2(providerA, providerB, providerC, providerD);
  }
}
