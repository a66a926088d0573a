/*
 * Adapts EndpointModule.provideWebPurchaseLink into a factory for a Producer under the
 * WebPurchaseLink qualifier. get() passes the stored module to the static method, which
 * null-checks the result. There are no providers, so the result depends on the module alone.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.callback.Producer;

/**
 * Shares its qualifier with PurchaseLinkBuilder. Both supply a qualified Producer.
 */
@DaggerGenerated
@QualifierMetadata("com.quanorix.feature.purchase.api.qualifier.WebPurchaseLink")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class WebPurchaseLinkFactory implements Factory<Producer> {
  // Held for the factory's life. get() calls into it on every request, and nothing here caches the
  // link it returns.
  public final EndpointModule module;

  public WebPurchaseLinkFactory(EndpointModule module) {
    this.module = module;
  }

  @Override
  public Producer get() {
    return provideWebPurchaseLink(module);
  }

  public static WebPurchaseLinkFactory create(EndpointModule module) {
    return new WebPurchaseLinkFactory(module);
  }

  // A null result from provideWebPurchaseLink fails here with a NullPointerException.
  public static Producer provideWebPurchaseLink(EndpointModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideWebPurchaseLink());
  }
}
