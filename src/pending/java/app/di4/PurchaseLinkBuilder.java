/*
 * Dagger factory for the Producer bound under the WebPurchaseLink qualifier. It holds providers
 * for FeatureConfigDefaults and PlaceholderResolver. get() resolves both, the defaults before the
 * resolver, and then calls the static providePurchaseLinkBuilder with them.
 */
package app.di4;

import app.features.FeatureConfigDefaults;
import app.callback.Producer;
import analytics.PlaceholderResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class PurchaseLinkBuilder implements Factory<Producer> {
  // Read on each get(); its value becomes the defaults argument.
  public final Provider<FeatureConfigDefaults> firstProvider;

  // Read after firstProvider on each get(); its value becomes the resolver argument.
  public final Provider<PlaceholderResolver> secondProvider;

  public PurchaseLinkBuilder(ModuleBase module, Provider<FeatureConfigDefaults> firstProvider,
      Provider<PlaceholderResolver> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Producer get() {
    return providePurchaseLinkBuilder(null, firstProvider.get(), secondProvider.get());
  }

  public static PurchaseLinkBuilder create(ModuleBase instance,
      Provider<FeatureConfigDefaults> firstProvider, Provider<PlaceholderResolver> secondProvider) {
    return new PurchaseLinkBuilder(instance, firstProvider, secondProvider);
  }

  public static Producer providePurchaseLinkBuilder(ModuleBase instance,
      FeatureConfigDefaults defaults, PlaceholderResolver resolver) {
    // No value is built here; any call fails with a NullPointerException.
    throw null;
  }
}
