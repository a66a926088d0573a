/*
 * Dagger factory that builds a LicenseViewModel from seven injected providers. Each get() call
 * resolves every provider afresh, in declaration order, and passes the results to newInstance,
 * which calls the constructor, so every call yields a new view model. create() is the static entry
 * point that wraps the providers, while newInstance can also be called directly with ready-made
 * dependencies.
 */
package app.login;

import account.sync2.SyncTrigger;
import app.association4.AssociationStatusObserver;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import licenseinfo.LicenseInfoProvider;
import accountsettings.SettingsPair;
import subscription.SubscriptionSource;
import tracking.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginUiStateFactory implements Factory<LicenseViewModel> {
  public final Provider<SyncTrigger> apiProvider;

  public final Provider<LicenseInfoProvider> tokenProvider;

  public final Provider<AssociationStatusObserver> cacheProvider;

  public final Provider<SettingsPair> clockProvider;

  public final Provider<KeyProvider> analyticsProvider;

  public final Provider<SubscriptionSource> featureProvider;

  public final Provider<ActivationHandler> configProvider;

  /**
   * Stores the providers without resolving them; dependencies are obtained only when get() runs.
   */
  public LoginUiStateFactory(Provider<SyncTrigger> apiProvider,
      Provider<LicenseInfoProvider> tokenProvider,
      Provider<AssociationStatusObserver> cacheProvider, Provider<SettingsPair> clockProvider,
      Provider<KeyProvider> analyticsProvider, Provider<SubscriptionSource> featureProvider,
      Provider<ActivationHandler> configProvider) {
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureProvider = featureProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LicenseViewModel get() {
    // Arguments are evaluated left to right. If one provider throws, the later ones are not
    // resolved and no view model is built. Values are passed strictly by position, so the order
    // must mirror LicenseViewModel's constructor.
    return newInstance(apiProvider.get(), tokenProvider.get(), cacheProvider.get(), clockProvider.get(), analyticsProvider.get(), featureProvider.get(), configProvider.get());
  }

  public static LoginUiStateFactory create(Provider<SyncTrigger> apiProvider,
      Provider<LicenseInfoProvider> tokenProvider,
      Provider<AssociationStatusObserver> cacheProvider, Provider<SettingsPair> clockProvider,
      Provider<KeyProvider> analyticsProvider, Provider<SubscriptionSource> featureProvider,
      Provider<ActivationHandler> configProvider) {
    // Static alternative to the constructor with the same argument order.
    return new LoginUiStateFactory(apiProvider, tokenProvider, cacheProvider, clockProvider, analyticsProvider, featureProvider, configProvider);
  }

  public static LicenseViewModel newInstance(SyncTrigger api, LicenseInfoProvider token,
      AssociationStatusObserver cache, SettingsPair clock, KeyProvider analytics,
      SubscriptionSource feature, ActivationHandler config) {
    // Builds the view model directly from already-resolved dependencies, bypassing the providers.
    return new LicenseViewModel(api, token, cache, clock, analytics, feature, config);
  }
}
