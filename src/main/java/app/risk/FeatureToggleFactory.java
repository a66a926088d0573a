/*
 * Dagger factory that produces FeatureToggle instances. create wraps a FeatureFlag provider. Each
 * get call asks that provider for a flag and passes it to newInstance, which builds a new
 * FeatureToggle, so no two calls return the same object. newInstance can also be called directly
 * with a flag.
 */
package app.risk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import flags.FeatureFlag;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureToggleFactory implements Factory<FeatureToggle> {
  public final Provider<FeatureFlag> provider;

  public FeatureToggleFactory(Provider<FeatureFlag> provider) {
    this.provider = provider;
  }

  @Override
  public FeatureToggle get() {
    return newInstance(this.provider.get());
  }

  public static FeatureToggleFactory create(Provider<FeatureFlag> provider) {
    return new FeatureToggleFactory(provider);
  }

  public static FeatureToggle newInstance(FeatureFlag featureFlag) {
    return new FeatureToggle(featureFlag);
  }
}
