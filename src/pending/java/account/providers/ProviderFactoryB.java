/*
 * Dagger factory that creates a new DeviceViewModel on each get call by resolving its three
 * providers in order A, B, C and passing the results to provideInstance. newInstance only wraps
 * providers in a new factory, while provideInstance builds the view model from values that are
 * already resolved.
 */
package account.providers;

import app.association4.AssociationStatusObserver;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import accountsettings.LoginRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProviderFactoryB implements Factory<DeviceViewModel> {
  public final Provider<AssociationStatusObserver> providerA;

  public final Provider<LoginRepository> providerB;

  public final Provider<ActivationHandler> providerC;

  public ProviderFactoryB(Provider<AssociationStatusObserver> providerA,
      Provider<LoginRepository> providerB, Provider<ActivationHandler> providerC) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
  }

  @Override
  public DeviceViewModel get() {
    return provideInstance(providerA.get(), providerB.get(), providerC.get());
  }

  public static ProviderFactoryB newInstance(Provider<AssociationStatusObserver> providerA,
      Provider<LoginRepository> providerB, Provider<ActivationHandler> providerC) {
    return new ProviderFactoryB(providerA, providerB, providerC);
  }

  /**
   * Positional: the observer, login repository and activation handler must stay in the
   * DeviceViewModel constructor's order.
   */
  public static DeviceViewModel provideInstance(AssociationStatusObserver providerA,
      LoginRepository providerB, ActivationHandler providerC) {
    return new DeviceViewModel(providerA, providerB, providerC);
  }
}
