/*
 * Dagger factory for BrowserProtectionSwitcher, marked with Singleton scope metadata. get wraps
 * the two feature providers in DoubleCheck.lazy, so neither feature is built until the switcher
 * first chooses it. After that it is reused for that switcher. The device policy and state
 * provider are resolved at once.
 */
package antiphishing7;

import app.devicepolicy.DeviceAdminPolicy;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BrowserProtectionSwitcherFactory implements Factory<BrowserProtectionSwitcher> {
  /**
   * This provider supplies the switcher's non-guard feature, used when either blocking condition
   * is off.
   */
  public final Provider<AppStartBrowserHandler> unprotectedProvider;

  public final Provider<BrowserGuardFeature> guardProvider;

  public final Provider<DeviceAdminPolicy> settingsProvider;

  public final Provider<AntiphishingStateProvider> stateProvider;

  public BrowserProtectionSwitcherFactory(
      Provider<AppStartBrowserHandler> unprotectedProvider,
      Provider<BrowserGuardFeature> guardProvider,
      Provider<DeviceAdminPolicy> settingsProvider,
      Provider<AntiphishingStateProvider> stateProvider) {
    this.unprotectedProvider = unprotectedProvider;
    this.guardProvider = guardProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public BrowserProtectionSwitcher get() {
    // The Lazy wrappers are created per get call, so caching holds within one switcher and not
    // across switchers built by separate calls.
    return newInstance(
        DoubleCheck.lazy(unprotectedProvider), DoubleCheck.lazy(guardProvider), settingsProvider.get(), stateProvider.get());
  }

  /**
   * Stores the providers only; no feature or switcher is built here.
   */
  public static BrowserProtectionSwitcherFactory create(
      Provider<AppStartBrowserHandler> unprotectedProvider,
      Provider<BrowserGuardFeature> guardProvider,
      Provider<DeviceAdminPolicy> settingsProvider,
      Provider<AntiphishingStateProvider> stateProvider) {
    return new BrowserProtectionSwitcherFactory(
        unprotectedProvider, guardProvider, settingsProvider, stateProvider);
  }

  /**
   * Takes Lazy values so that construction does not build either feature.
   */
  public static BrowserProtectionSwitcher newInstance(
      Lazy unprotectedProvider,
      Lazy guardProvider,
      DeviceAdminPolicy settings,
      AntiphishingStateProvider stateProvider) {
    return new BrowserProtectionSwitcher(unprotectedProvider, guardProvider, settings, stateProvider);
  }
}
