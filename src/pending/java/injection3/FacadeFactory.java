/*
 * Builds a CheckSource for Dagger. It pulls a Feature from the injected provider and passes it to
 * ServiceModule.provideFacade, which wraps it in a FeatureCheck. The static create method only
 * calls the constructor. The static proxy is the single place that rejects a null result.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import features.CheckSource;
import features.Feature;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FacadeFactory implements Factory<CheckSource> {
  public final ServiceModule module;

  public final Provider<Feature> featureProvider;

  public FacadeFactory(ServiceModule module, Provider<Feature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public CheckSource get() {
    // The Feature is fetched again on each get, so every CheckSource wraps whatever the provider
    // yields at that moment.
    return proxyProvideFacade(module, featureProvider.get());
  }

  public static FacadeFactory create(ServiceModule module, Provider<Feature> featureProvider) {
    return new FacadeFactory(module, featureProvider);
  }

  public static CheckSource proxyProvideFacade(ServiceModule instance, Feature feature) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFacade(feature));
  }
}
