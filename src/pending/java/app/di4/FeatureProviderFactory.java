/*
 * Dagger factory that builds a ScreenActivator through DorleNorModule.provideDorleNorActivator. It
 * resolves the ProtectionStateProvider at once but passes the BrowserInterstitialPresenter
 * provider itself, so the module decides when, or whether, a presenter is created. Nothing is
 * cached, so each get calls the module again.
 */
package app.di4;

import activation3.ScreenActivator;
import app.antivirus.state.ProtectionStateProvider;
import app.safebrowsing.BrowserInterstitialPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureProviderFactory implements Factory<ScreenActivator> {
  public final DorleNorModule module;

  public final Provider<ProtectionStateProvider> featureProvider;

  public final Provider<BrowserInterstitialPresenter> secondaryProvider;

  public FeatureProviderFactory(DorleNorModule module,
      Provider<ProtectionStateProvider> featureProvider,
      Provider<BrowserInterstitialPresenter> secondaryProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public ScreenActivator get() {
    // secondaryProvider is handed on unresolved; it fits the javax.inject.Provider parameter below
    // because dagger.internal.Provider extends that interface.
    return provideFeature(module, featureProvider.get(), secondaryProvider);
  }

  public static FeatureProviderFactory create(DorleNorModule module,
      Provider<ProtectionStateProvider> featureProvider,
      Provider<BrowserInterstitialPresenter> secondaryProvider) {
    return new FeatureProviderFactory(module, featureProvider, secondaryProvider);
  }

  /**
   * Lets callers that already hold a resolved ProtectionStateProvider and any
   * javax.inject.Provider build the activator directly.
   */
  public static ScreenActivator provideFeature(DorleNorModule module, ProtectionStateProvider _featureProvider,
      javax.inject.Provider<BrowserInterstitialPresenter> secondaryProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDorleNorActivator(_featureProvider, secondaryProvider));
  }
}
