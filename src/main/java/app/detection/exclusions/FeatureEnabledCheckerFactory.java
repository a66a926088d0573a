/*
 * Dagger factory that builds FeatureEnabledChecker instances from a FeatureFlag provider. get
 * takes a flag from the provider on each call and passes it to newInstance, so every call yields a
 * new checker; create only wraps a provider, and newInstance builds directly from a given flag.
 */
package app.detection.exclusions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import flags.FeatureFlag;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureEnabledCheckerFactory implements Factory<FeatureEnabledChecker> {
  public final Provider<FeatureFlag> provider;

  public FeatureEnabledCheckerFactory(Provider<FeatureFlag> provider) {
    this.provider = provider;
  }

  @Override
  public FeatureEnabledChecker get() {
    return newInstance(provider.get());
  }

  public static FeatureEnabledCheckerFactory create(Provider<FeatureFlag> provider) {
    return new FeatureEnabledCheckerFactory(provider);
  }

  public static FeatureEnabledChecker newInstance(FeatureFlag featureFlag) {
    return new FeatureEnabledChecker(featureFlag);
  }
}
