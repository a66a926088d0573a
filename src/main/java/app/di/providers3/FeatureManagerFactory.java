/*
 * Supplies a FeatureManager by delegating to ServiceComponent.resolveFeatureManager. create wraps
 * the component, and get calls the static provide method. That method repeats the lookup on every
 * call and rejects a null result through the provides null check.
 */
package app.di.providers3;

import app.feature.FeatureManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureManagerFactory implements Factory<FeatureManager> {
  public final ServiceComponent module;

  public FeatureManagerFactory(ServiceComponent module) {
    this.module = module;
  }

  @Override
  public FeatureManager get() {
    return provideFeatureManager(module);
  }

  public static FeatureManagerFactory create(ServiceComponent module) {
    return new FeatureManagerFactory(module);
  }

  public static FeatureManager provideFeatureManager(ServiceComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.resolveFeatureManager());
  }
}
