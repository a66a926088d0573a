package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.antiphishing2.AntiphishingController;

/**
 * Produces a new UrlCheckViewModel on every get, reading the controller provider each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UrlResolverFactory implements f_2<UrlCheckViewModel> {
  public final l_2<AntiphishingController> urlResolverProvider;

  public UrlResolverFactory(l_2<AntiphishingController> urlResolverProvider) {
    this.urlResolverProvider = urlResolverProvider;
  }

  @Override
  public UrlCheckViewModel get() {
    return newInstance(urlResolverProvider.get());
  }

  /**
   * Static entry point for generated components; same as the constructor.
   */
  public static UrlResolverFactory create(l_2<AntiphishingController> urlResolverProvider) {
    return new UrlResolverFactory(urlResolverProvider);
  }

  public static UrlCheckViewModel newInstance(AntiphishingController urlResolver) {
    return new UrlCheckViewModel(urlResolver);
  }
}
