/*
 * Dagger-generated factory that builds a LicenseStatusFlow from an ActivationStateSource, a
 * TermsOfUseChecker and a FeatureBuilder2. Each get() call reads all three providers and passes
 * their values to newInstance, which calls the LicenseStatusFlow constructor with the arguments in
 * that same order. Every call therefore yields a new instance.
 */
package app.info;

import activation2.ActivationStateSource;

import app.feature.FeatureBuilder2;
import app.termsofuse.TermsOfUseChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InfoPresenterFactory implements Factory<LicenseStatusFlow> {
  public final Provider<ActivationStateSource> dataProvider;

  public final Provider<TermsOfUseChecker> configProvider;

  public final Provider<FeatureBuilder2> navigatorProvider;

  /**
   * Only stores the providers; no dependency is fetched until get() is called.
   */
  public InfoPresenterFactory(Provider<ActivationStateSource> dataProvider,
      Provider<TermsOfUseChecker> configProvider, Provider<FeatureBuilder2> navigatorProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LicenseStatusFlow get() {
    // The three providers are read in this order on every call, so a provider that builds new
    // objects supplies fresh ones each time.
    return newInstance(dataProvider.get(), configProvider.get(), navigatorProvider.get());
  }

  public static InfoPresenterFactory create(Provider<ActivationStateSource> dataProvider,
      Provider<TermsOfUseChecker> configProvider, Provider<FeatureBuilder2> navigatorProvider) {
    return new InfoPresenterFactory(dataProvider, configProvider, navigatorProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the flow without providers.
   */
  public static LicenseStatusFlow newInstance(ActivationStateSource data, TermsOfUseChecker config,
      FeatureBuilder2 navigator) {
    return new LicenseStatusFlow(data, config, navigator);
  }
}
