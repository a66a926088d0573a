/*
 * Dagger factory for BrowserGuardFeature. create stores four providers, and get resolves each of
 * them again and hands the values to newInstance, which constructs a new feature every time. No
 * scope is declared, so sharing one feature instance depends on how callers hold it, for example
 * the DoubleCheck Lazy used by BrowserProtectionSwitcherFactory.
 */
package antiphishing7;

import app.accessibility2.AccessibilityManager2;

import app.browser4.BrowserLookup;

import app.browser5.ProviderStateHolder;

import devicecontrol.PackageListRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrowserGuardFeatureFactory implements Factory<BrowserGuardFeature> {
  /**
   * The four providers follow the feature constructor order: browser lookup, accessibility
   * manager, package list registry, provider state holder.
   */
  public final Provider<BrowserLookup> browserSourceProvider;

  public final Provider<AccessibilityManager2> settingsProvider;

  public final Provider<PackageListRegistry> messageBusProvider;

  public final Provider<ProviderStateHolder> browserProvider;

  public BrowserGuardFeatureFactory(
      Provider<BrowserLookup> browserSourceProvider,
      Provider<AccessibilityManager2> settingsProvider,
      Provider<PackageListRegistry> messageBusProvider,
      Provider<ProviderStateHolder> browserProvider) {
    this.browserSourceProvider = browserSourceProvider;
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
    this.browserProvider = browserProvider;
  }

  @Override
  public BrowserGuardFeature get() {
    // Each call builds a fresh feature whose blockedBrowsers starts empty.
    return newInstance(
        browserSourceProvider.get(), settingsProvider.get(), messageBusProvider.get(), browserProvider.get());
  }

  /**
   * Stores the providers without resolving any value.
   */
  public static BrowserGuardFeatureFactory create(
      Provider<BrowserLookup> browserSourceProvider,
      Provider<AccessibilityManager2> settingsProvider,
      Provider<PackageListRegistry> messageBusProvider,
      Provider<ProviderStateHolder> browserProvider) {
    return new BrowserGuardFeatureFactory(
        browserSourceProvider, settingsProvider, messageBusProvider, browserProvider);
  }

  /**
   * Constructs directly when the dependencies are already resolved; get delegates here.
   */
  public static BrowserGuardFeature newInstance(
      BrowserLookup browserSource,
      AccessibilityManager2 settings,
      PackageListRegistry messageBus,
      ProviderStateHolder browserProvider) {
    return new BrowserGuardFeature(browserSource, settings, messageBus, browserProvider);
  }
}
