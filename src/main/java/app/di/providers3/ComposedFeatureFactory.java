/*
 * Supplies a ComposedFeature by delegating to ServiceComponent.resolveComposedFeature. get and the
 * static provide method both end in that lookup, which runs anew on each call. The provides null
 * check turns a null result into an error.
 */
package app.di.providers3;

import app.feature.ComposedFeature;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposedFeatureFactory implements Factory<ComposedFeature> {
  public final ServiceComponent module;

  public ComposedFeatureFactory(ServiceComponent module) {
    this.module = module;
  }

  @Override
  public ComposedFeature get() {
    return provideComposedFeature(module);
  }

  public static ComposedFeatureFactory create(ServiceComponent module) {
    return new ComposedFeatureFactory(module);
  }

  public static ComposedFeature provideComposedFeature(ServiceComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.resolveComposedFeature());
  }
}
