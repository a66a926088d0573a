/*
 * Dagger factory that builds a ScreenActivator through BindingUtils.provideAntiphishingActivator
 * from an AntiphishingStateProvider and a BrowserProtectionSwitcher. get resolves the state
 * provider at once on every call. The switcher provider is forwarded unresolved, so when and how
 * often a switcher is obtained is left to the code that receives it.
 */
package app.di4;

import antiphishing7.AntiphishingStateProvider;
import antiphishing7.BrowserProtectionSwitcher;
import activation3.ScreenActivator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SettingsFactory implements Factory<ScreenActivator> {
  public final Provider<AntiphishingStateProvider> providerA;

  public final Provider<BrowserProtectionSwitcher> providerB;

  public SettingsFactory(Provider<AntiphishingStateProvider> providerA,
      Provider<BrowserProtectionSwitcher> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  @Override
  public ScreenActivator get() {
    // The switcher is handed over as a provider, not as an instance.
    return provideSettings(providerA.get(), providerB);
  }

  public static SettingsFactory create(Provider<AntiphishingStateProvider> providerA,
      Provider<BrowserProtectionSwitcher> providerB) {
    return new SettingsFactory(providerA, providerB);
  }

  // Accepts a javax.inject.Provider; dagger.internal.Provider extends that interface, which lets
  // get pass providerB directly.
  public static ScreenActivator provideSettings(AntiphishingStateProvider providerA,
      javax.inject.Provider providerB) {
    // A null activator from the helper becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BindingUtils.provideAntiphishingActivator(providerA, providerB));
  }
}
