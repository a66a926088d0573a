/*
 * Dagger factory that builds a LicenseViewModel3 from eight providers: get reads each provider
 * once per call, in letter order, and newInstance passes the values by position to the
 * LicenseViewModel3 constructor, so every get returns a new instance.
 */
package app.login;

import app.analytics.KeyProvider;
import app.association4.AssociationStatusReader;
import app.auth.flow.Resolver;
import app.license5.SessionBundle;
import accountsettings.SettingsPair;
import app.rules2.ActivationHandler;
import app.rules2.ProviderMap;
import app.service.Service2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ViewModelFactoryA implements Factory<LicenseViewModel3> {
  /**
   * providerA feeds associations, providerB the Service2 repository, providerC the SessionBundle
   * deviceInfo and providerD the Resolver resources.
   */
  public final Provider<AssociationStatusReader> providerA;

  public final Provider<Service2> providerB;

  public final Provider<SessionBundle> providerC;

  public final Provider<Resolver> providerD;

  /**
   * providerE feeds the SettingsPair store, providerF the KeyProvider settings, providerG the
   * ProviderMap viewModelMap and providerH the ActivationHandler delegate.
   */
  public final Provider<SettingsPair> providerE;

  public final Provider<KeyProvider> providerF;

  public final Provider<ProviderMap> providerG;

  public final Provider<ActivationHandler> providerH;

  public ViewModelFactoryA(Provider<AssociationStatusReader> providerA,
      Provider<Service2> providerB, Provider<SessionBundle> providerC,
      Provider<Resolver> providerD, Provider<SettingsPair> providerE,
      Provider<KeyProvider> providerF, Provider<ProviderMap> providerG,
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
  public LicenseViewModel3 get() {
    // Nothing is cached: all eight providers are queried on every call, so any sharing of
    // dependencies comes from the providers themselves.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get());
  }

  public static ViewModelFactoryA create(Provider<AssociationStatusReader> providerA,
      Provider<Service2> providerB, Provider<SessionBundle> providerC,
      Provider<Resolver> providerD, Provider<SettingsPair> providerE,
      Provider<KeyProvider> providerF, Provider<ProviderMap> providerG,
      Provider<ActivationHandler> providerH) {
    // Only stores the providers; none is read until get is called.
    return new ViewModelFactoryA(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH);
  }

  public static LicenseViewModel3 newInstance(AssociationStatusReader associations,
      Service2 repository, SessionBundle deviceInfo, Resolver resources,
      SettingsPair store, KeyProvider settings, ProviderMap viewModelMap,
      ActivationHandler delegate) {
    // Builds the view model straight from resolved values, without going through providers.
    return new LicenseViewModel3(associations, repository, deviceInfo, resources, store, settings, viewModelMap, delegate);
  }
}
