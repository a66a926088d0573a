/*
 * Dagger factory that constructs an ActivationViewModel from eight injected providers. get()
 * resolves every provider afresh, in declaration order, and hands the values by position to
 * newInstance. newInstance calls the view model's constructor, so each call yields a separate
 * instance. create() mirrors the constructor as a static entry point.
 */
package app.login;

import account.sync2.SyncTrigger;
import app.association4.AssociationStatusReader;
import app.auth.flow.Resolver;
import app.rules2.ActivationHandler;
import app.rules2.ServiceLocator;
import callfilter.lookup.CallFilterStateLoader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import nl.Converter;
import accountsettings.SettingsPair;
import tracking.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenStateFactory implements Factory<ActivationViewModel> {
  public final Provider<ServiceLocator> accountProvider;

  public final Provider<AssociationStatusReader> catalogProvider;

  public final Provider<CallFilterStateLoader> storeProvider;

  public final Provider<Converter> billingProvider;

  public final Provider<Resolver> validatorProvider;

  public final Provider<SettingsPair> schedulerProvider;

  public final Provider<KeyProvider> analyticsProvider;

  public final Provider<ActivationHandler> configProvider;

  /**
   * The constructor only records the providers; no dependency is resolved until get() runs.
   */
  public ScreenStateFactory(Provider<ServiceLocator> accountProvider,
      Provider<AssociationStatusReader> catalogProvider,
      Provider<CallFilterStateLoader> storeProvider, Provider<Converter> billingProvider,
      Provider<Resolver> validatorProvider, Provider<SettingsPair> schedulerProvider,
      Provider<KeyProvider> analyticsProvider, Provider<ActivationHandler> configProvider) {
    this.accountProvider = accountProvider;
    this.catalogProvider = catalogProvider;
    this.storeProvider = storeProvider;
    this.billingProvider = billingProvider;
    this.validatorProvider = validatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ActivationViewModel get() {
    // Resolution order follows the argument list. If any provider throws, no view model is built
    // and the later providers are not resolved.
    return newInstance(accountProvider.get(), catalogProvider.get(), storeProvider.get(), billingProvider.get(), validatorProvider.get(), schedulerProvider.get(), analyticsProvider.get(), configProvider.get());
  }

  public static ScreenStateFactory create(Provider<ServiceLocator> accountProvider,
      Provider<AssociationStatusReader> catalogProvider,
      Provider<CallFilterStateLoader> storeProvider, Provider<Converter> billingProvider,
      Provider<Resolver> validatorProvider, Provider<SettingsPair> schedulerProvider,
      Provider<KeyProvider> analyticsProvider, Provider<ActivationHandler> configProvider) {
    // Static alternative to the constructor with identical argument order.
    return new ScreenStateFactory(accountProvider, catalogProvider, storeProvider, billingProvider, validatorProvider, schedulerProvider, analyticsProvider, configProvider);
  }

  /**
   * Serves callers that already hold all eight dependencies and bypasses the providers. The
   * argument order must match ActivationViewModel's constructor.
   */
  public static ActivationViewModel newInstance(ServiceLocator account,
      AssociationStatusReader catalog, CallFilterStateLoader store, Converter billing,
      Resolver validator, SettingsPair scheduler, KeyProvider analytics, ActivationHandler config) {
    return new ActivationViewModel(account, catalog, store, billing, validator, scheduler, analytics, config);
  }
}
