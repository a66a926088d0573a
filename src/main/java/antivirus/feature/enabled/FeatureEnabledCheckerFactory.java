/*
 * Dagger factory for FeatureEnabledChecker. The constructor or create keeps a FeatureFlag
 * provider. Each get call pulls a flag from that provider and passes it to newInstance, which
 * builds a new checker, so this factory caches nothing.
 */
package antivirus.feature.enabled;

import flags.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeatureEnabledCheckerFactory implements Factory<FeatureEnabledChecker> {
  public final Provider<FeatureFlag> featureFlagProvider;

  public FeatureEnabledCheckerFactory(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureEnabledChecker get() {
    // The provider is read on every call, so whether checkers share one flag depends on how that
    // provider is scoped.
    return newInstance(featureFlagProvider.get());
  }

  public static FeatureEnabledCheckerFactory create(Provider<FeatureFlag> featureFlagProvider) {
    return new FeatureEnabledCheckerFactory(featureFlagProvider);
  }

  public static FeatureEnabledChecker newInstance(FeatureFlag featureFlag) {
    return new FeatureEnabledChecker(featureFlag);
  }
}
