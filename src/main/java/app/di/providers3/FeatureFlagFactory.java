/*
 * Supplies a FeatureFlag under the dev-variant qualifier. Each get pulls an Optional<Boolean> from
 * the injected provider and hands it to the shared ProvidersModule instance, which builds the
 * flag.
 */
package app.di.providers3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import flags.FeatureFlag;

import java.util.Optional;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.feature.universal.featureflag.qualifier.IsRunningUnderDevVariant")
@DaggerGenerated
public final class FeatureFlagFactory implements Factory<FeatureFlag> {
  public final Provider<Optional<Boolean>> optionalProvider;

  public FeatureFlagFactory(Provider<Optional<Boolean>> optionalProvider) {
    this.optionalProvider = optionalProvider;
  }

  @Override
  public FeatureFlag get() {
    return provideFeatureFlag(optionalProvider.get());
  }

  public static FeatureFlagFactory create(Provider<Optional<Boolean>> optionalProvider) {
    return new FeatureFlagFactory(optionalProvider);
  }

  public static FeatureFlag provideFeatureFlag(Optional<Boolean> optional) {
    // An empty Optional becomes a flag built with false, so the null check only guards against the
    // module itself returning null.
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideFeatureFlag(optional));
  }
}
