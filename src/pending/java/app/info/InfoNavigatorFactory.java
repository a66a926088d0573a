/*
 * Dagger-generated factory for InfoNavigator. get() fetches a Router from the provider and hands
 * it to the static newInstance, which constructs a new navigator each time; create() wraps a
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
public final class InfoNavigatorFactory implements Factory<InfoNavigator> {
  public final Provider<Router> provider;

  public InfoNavigatorFactory(Provider<Router> provider) {
    this.provider = provider;
  }

  @Override
  public InfoNavigator get() {
    return newInstance(provider.get());
  }

  public static InfoNavigatorFactory create(Provider<Router> provider) {
    return new InfoNavigatorFactory(provider);
  }

  /**
   * Builds a navigator straight from a Router, with no provider involved.
   */
  public static InfoNavigator newInstance(Router router) {
    return new InfoNavigator(router);
  }
}
