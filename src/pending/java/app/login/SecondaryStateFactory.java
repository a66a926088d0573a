/*
 * Dagger factory that builds a LicenseViewModel2 from three providers. It resolves all of them on
 * every get() call and passes them by position to newInstance.
 */
package app.login;

import app.license5.LicenseAlertLoader;
import app.licensing.logging.Logger2;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecondaryStateFactory implements Factory<LicenseViewModel2> {
  public final Provider<ActivationHandler> repositoryProvider;

  public final Provider<LicenseAlertLoader> encoderProvider;

  public final Provider<Logger2> ratesProvider;

  /**
   * Stores the providers only; resolution is deferred to get().
   */
  public SecondaryStateFactory(Provider<ActivationHandler> repositoryProvider,
      Provider<LicenseAlertLoader> encoderProvider, Provider<Logger2> ratesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encoderProvider = encoderProvider;
    this.ratesProvider = ratesProvider;
  }

  @Override
  public LicenseViewModel2 get() {
    // Arguments are evaluated left to right, so the repository provider is resolved first. Each
    // call returns a new instance.
    return newInstance(repositoryProvider.get(), encoderProvider.get(), ratesProvider.get());
  }

  public static SecondaryStateFactory create(Provider<ActivationHandler> repositoryProvider,
      Provider<LicenseAlertLoader> encoderProvider, Provider<Logger2> ratesProvider) {
    return new SecondaryStateFactory(repositoryProvider, encoderProvider, ratesProvider);
  }

  /**
   * Constructs the view model directly from resolved dependencies, skipping the providers.
   */
  public static LicenseViewModel2 newInstance(ActivationHandler repository,
      LicenseAlertLoader encoder, Logger2 rates) {
    return new LicenseViewModel2(repository, encoder, rates);
  }
}
