/*
 * Dagger factory for ActivationViewModel, wiring six dependencies: an activation source, a status
 * reader, a service, a session bundle, a key provider and the activation handler. get pulls one
 * value from each provider, left to right, and passes them to provideInstance, which calls the
 * constructor, so each get yields a separate view model. newInstance only stores the providers in
 * a new factory.
 */
package account.providers;

import app.association4.AssociationStatusReader;
import app.license5.SessionBundle;
import app.rules2.ActivationHandler;
import app.rules2.ActivationSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import keys.KeyProvider;
import services.Service2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProviderFactoryJ implements Factory<ActivationViewModel> {
  /**
   * Source and handler are separate bindings, ActivationSource and ActivationHandler, each with
   * its own provider.
   */
  public final Provider<ActivationSource> providerA;

  public final Provider<AssociationStatusReader> providerB;

  public final Provider<Service2> providerC;

  public final Provider<SessionBundle> providerD;

  public final Provider<KeyProvider> providerE;

  public final Provider<ActivationHandler> providerF;

  public ProviderFactoryJ(Provider<ActivationSource> providerA,
      Provider<AssociationStatusReader> providerB, Provider<Service2> providerC,
      Provider<SessionBundle> providerD, Provider<KeyProvider> providerE,
      Provider<ActivationHandler> providerF) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
    this.providerF = providerF;
  }

  /**
   * Every provider is queried on each call, even when a view model of this type was built before.
   */
  @Override
  public ActivationViewModel get() {
    return provideInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get());
  }

  public static ProviderFactoryJ newInstance(Provider<ActivationSource> providerA,
      Provider<AssociationStatusReader> providerB, Provider<Service2> providerC,
      Provider<SessionBundle> providerD, Provider<KeyProvider> providerE,
      Provider<ActivationHandler> providerF) {
    return new ProviderFactoryJ(providerA, providerB, providerC, providerD, providerE, providerF);
  }

  /**
   * Arguments go to the ActivationViewModel constructor in exactly this order.
   */
  public static ActivationViewModel provideInstance(ActivationSource providerA,
      AssociationStatusReader providerB, Service2 providerC, SessionBundle providerD,
      KeyProvider providerE, ActivationHandler providerF) {
    return new ActivationViewModel(providerA, providerB, providerC, providerD, providerE, providerF);
  }
}
