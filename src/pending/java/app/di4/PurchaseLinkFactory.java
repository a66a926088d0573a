/*
 * Adapts EndpointModule.providePurchaseLink into a factory for the unqualified Producer. get()
 * passes the stored module to the static providePurchaseLink, which returns the module's result
 * after a null check. There are no providers, so each call depends on the module alone.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.callback.Producer;

/**
 * Supplies the unqualified Producer binding. WebPurchaseLinkFactory supplies a qualified one.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class PurchaseLinkFactory implements Factory<Producer> {
  public final EndpointModule module;

  public PurchaseLinkFactory(EndpointModule module) {
    this.module = module;
  }

  @Override
  public Producer get() {
    return providePurchaseLink(module);
  }

  // Only stores the module. The module is not called until get().
  public static PurchaseLinkFactory create(EndpointModule module) {
    return new PurchaseLinkFactory(module);
  }

  // A null result from providePurchaseLink fails here with a NullPointerException.
  public static Producer providePurchaseLink(EndpointModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePurchaseLink());
  }
}
