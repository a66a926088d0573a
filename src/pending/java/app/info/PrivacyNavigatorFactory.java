/*
 * Dagger-generated factory for PrivacyNavigator. get() takes a Router from the provider and passes
 * it to the static newInstance, which constructs a new navigator on every call; create() wraps a
 * provider in a new factory.
 */
package app.info;

import app.factories.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyNavigatorFactory implements Factory<PrivacyNavigator> {
  public final Provider<Router> provider;

  public PrivacyNavigatorFactory(Provider<Router> provider) {
    this.provider = provider;
  }

  @Override
  public PrivacyNavigator get() {
    return newInstance(provider.get());
  }

  public static PrivacyNavigatorFactory create(Provider<Router> provider) {
    return new PrivacyNavigatorFactory(provider);
  }

  /**
   * Builds a navigator directly from a Router when no provider is at hand.
   */
  public static PrivacyNavigator newInstance(Router router) {
    return new PrivacyNavigator(router);
  }
}
