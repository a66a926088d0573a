/*
 * Dagger factory for UrlCheckViewModel. Each get reads the controller provider and builds a new
 * view model around that controller. create wraps a provider, and newInstance builds a view model
 * from a controller the caller already holds.
 */
package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.antiphishing2.AntiphishingController;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UrlResolverFactory implements Factory<UrlCheckViewModel> {
  /**
   * Read only inside get, once for each view model created.
   */
  public final Provider<AntiphishingController> urlResolverProvider;

  public UrlResolverFactory(Provider<AntiphishingController> urlResolverProvider) {
    this.urlResolverProvider = urlResolverProvider;
  }

  @Override
  public UrlCheckViewModel get() {
    return newInstance(urlResolverProvider.get());
  }

  public static UrlResolverFactory create(Provider<AntiphishingController> urlResolverProvider) {
    return new UrlResolverFactory(urlResolverProvider);
  }

  public static UrlCheckViewModel newInstance(AntiphishingController urlResolver) {
    return new UrlCheckViewModel(urlResolver);
  }
}
