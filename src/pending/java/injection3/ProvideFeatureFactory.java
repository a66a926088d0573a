/*
 * Adapts AppComponent.provideFeature to Dagger's Factory interface. Each get resolves a Feature
 * through Koin and checks that it is not null.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.Feature;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideFeatureFactory implements Factory<Feature> {
  public final AppComponent component;

  public ProvideFeatureFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public Feature get() {
    // Delegates to the static proxy so that get and direct static use share one null check.
    return proxyProvideFeature(component);
  }

  public static ProvideFeatureFactory create(AppComponent component) {
    return new ProvideFeatureFactory(component);
  }

  public static Feature proxyProvideFeature(AppComponent instance) {
    // A null Feature from the component raises a NullPointerException here rather than
    // propagating.
    return Preconditions.checkNotNullFromProvides(instance.provideFeature());
  }
}
